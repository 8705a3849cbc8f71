package com.informix.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * STAND-IN of the Informix JDBC driver, for tests and local runs only: it accepts
 * jdbc:informix-sqli://host:port/database:informixserver=instance URLs and hands the connection on
 * to PostgreSQL's driver at the same host, port and database, with the same user and password.
 * Production puts the real Informix driver on the classpath instead.
 */
public class IfxDriver implements Driver {
    private static final String PREFIXO = "jdbc:informix-sqli:";

    static {
        try {
            DriverManager.registerDriver(new IfxDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url))
            return null;
        // //host:port/database:informixserver=instance -> //host:port/database
        String endereco = url.substring(PREFIXO.length());
        int banco = endereco.indexOf('/', 2);
        int fim = endereco.indexOf(':', banco);
        return DriverManager.getConnection("jdbc:postgresql:" + (fim < 0 ? endereco : endereco.substring(0, fim)), info);
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIXO);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
