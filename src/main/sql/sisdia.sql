-- Tables of the sisdia database that WsCarclick reads and writes, with only the columns it uses.

create table cainstan (
    instancia varchar(18),
    tipo char(1)
);

create table cawebser (
    identificacao varchar(20),
    url_producao varchar(255),
    url_treino varchar(255)
);

create table cxcarcli (
    filial varchar(10),
    usuario varchar(40),
    senha varchar(15),
    dominio varchar(40)
);

create table temp_veiculos_disponiveis (
    codigo varchar(20),
    loja varchar(10),
    tipoveiculo varchar(20),
    zerokm integer,
    anofabric integer,
    anomodelo integer,
    marca varchar(40),
    modelo varchar(40),
    versao varchar(60),
    motor varchar(20),
    combustivel varchar(20),
    cambio varchar(20),
    portas varchar(2),
    cor varchar(30),
    km integer,
    preco integer,
    precotabela integer,
    placa varchar(10),
    renavam varchar(11),
    chassis varchar(20),
    equipamentos varchar(255),
    detalhes varchar(255),
    observacao varchar(255),
    emdestaque integer
);

create table cxfotvei (
    chassis varchar(20),
    sequencia integer,
    url varchar(255)
);

create table temp_monitor (
    concluido char(1),
    linha integer,
    mensagem varchar(255)
);
