#!/usr/bin/env bash
# STAND-IN of the Informix server, for tests and local runs only: readies the local PostgreSQL
# that stubs/com/informix/jdbc/IfxDriver hands connections on to. It installs Debian's postgresql
# when missing, starts it, and creates the sisdia database, the two login roles of
# modelo.IntegraEstoque() and the tables of src/main/sql/sisdia.sql. It can be run again.
set -euo pipefail
cd "$(dirname "$0")/.."

if ! command -v pg_lsclusters >/dev/null; then
    apt-get update -q
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q postgresql
fi
pg_lsclusters -h | grep -q . || pg_createcluster "$(ls /usr/lib/postgresql | sort -n | tail -n 1)" main
pg_lsclusters -h | while read -r versao cluster porta estado resto; do
    [ "$estado" = online ] || pg_ctlcluster "$versao" "$cluster" start
done

sql() {
    runuser -u postgres -- psql -v ON_ERROR_STOP=1 -qAt "$@"
}
for papel in usuario.exemplo tomcat; do
    [ "$(sql -c "select 1 from pg_roles where rolname = '$papel'")" = 1 ] ||
        sql -c "create role \"$papel\" login password '<PASSWORD>'"
done
if [ "$(sql -c "select 1 from pg_database where datname = 'sisdia'")" != 1 ]; then
    sql -c "create database sisdia owner tomcat"
    PGPASSWORD='<PASSWORD>' psql -v ON_ERROR_STOP=1 -q -h localhost -U tomcat -d sisdia -f src/main/sql/sisdia.sql
fi
