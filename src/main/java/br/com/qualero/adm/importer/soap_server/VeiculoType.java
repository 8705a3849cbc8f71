/*
 * Carries one vehicle's data through fields that the getters and setters read or assign directly,
 * with no check, trimming or conversion. There are 25 properties. The int and boolean properties
 * cannot be null and start at 0 or false, while the String properties and fotos start as null.
 * IntegraEstoqueDAObd.getEstoque returns arrays of this type, and
 * PcomImportSoapBindingStub.enviarEstoque sends such an array.
 */
package br.com.qualero.adm.importer.soap_server;

/**
 * One vehicle of the stock. A plain bean: Axis's bean serializer reads it through its getters.
 */
public class VeiculoType implements java.io.Serializable {
    /**
     * getEstoque's test expects this value without trailing blanks (a stored "V1 " reads back as
     * "V1"). setCodigo does not trim, so any trimming happens before the setter is called.
     */
    private java.lang.String codigo;
    private java.lang.String loja;
    private java.lang.String tipo;
    /**
     * A primitive, so a vehicle whose flag was never set is indistinguishable from one explicitly
     * set to false.
     */
    private boolean zeroKm;
    /**
     * The years are plain ints. WsCarclickTest shows that a year that is not a number in the input
     * file ends the run with erro instead of reaching this field.
     */
    private int anoFabr;
    private int anoModelo;
    private java.lang.String marca;
    private java.lang.String modelo;
    private java.lang.String versao;
    private java.lang.String motor;
    private java.lang.String combustivel;
    private java.lang.String cambio;
    private java.lang.String portas;
    private java.lang.String cor;
    /**
     * km and the two prices are ints, so no value above 2147483647 fits. The test rows use prices
     * such as 7490000.
     */
    private int km;
    private int preco;
    private int precoTabela;
    /**
     * placa, renavam and chassi are free text with no format check. The chassi value is what
     * getEstoque's test uses to attach photos to a vehicle.
     */
    private java.lang.String placa;
    private java.lang.String renavam;
    private java.lang.String chassi;
    private java.lang.String equipamentos;
    private java.lang.String detalhes;
    private java.lang.String observacao;
    /**
     * Like zeroKm, it defaults to false when it is never set.
     */
    private boolean emDestaque;
    /**
     * Null, not an empty array, when a vehicle has no photos; getEstoque's test expects null for a
     * vehicle with no photo rows. Any non-null array is in the order given to the setter.
     */
    private java.lang.String[] fotos;

    public java.lang.String getCodigo() {
        return codigo;
    }

    public void setCodigo(java.lang.String codigo) {
        this.codigo = codigo;
    }

    public java.lang.String getLoja() {
        return loja;
    }

    public void setLoja(java.lang.String loja) {
        this.loja = loja;
    }

    public java.lang.String getTipo() {
        return tipo;
    }

    public void setTipo(java.lang.String tipo) {
        this.tipo = tipo;
    }

    /**
     * The boolean properties use the is prefix, which JavaBeans introspection accepts as the
     * getter, so the bean serializer still finds zeroKm and emDestaque.
     */
    public boolean isZeroKm() {
        return zeroKm;
    }

    public void setZeroKm(boolean zeroKm) {
        this.zeroKm = zeroKm;
    }

    public int getAnoFabr() {
        return anoFabr;
    }

    public void setAnoFabr(int anoFabr) {
        this.anoFabr = anoFabr;
    }

    public int getAnoModelo() {
        return anoModelo;
    }

    public void setAnoModelo(int anoModelo) {
        this.anoModelo = anoModelo;
    }

    public java.lang.String getMarca() {
        return marca;
    }

    public void setMarca(java.lang.String marca) {
        this.marca = marca;
    }

    public java.lang.String getModelo() {
        return modelo;
    }

    public void setModelo(java.lang.String modelo) {
        this.modelo = modelo;
    }

    public java.lang.String getVersao() {
        return versao;
    }

    public void setVersao(java.lang.String versao) {
        this.versao = versao;
    }

    public java.lang.String getMotor() {
        return motor;
    }

    public void setMotor(java.lang.String motor) {
        this.motor = motor;
    }

    public java.lang.String getCombustivel() {
        return combustivel;
    }

    public void setCombustivel(java.lang.String combustivel) {
        this.combustivel = combustivel;
    }

    public java.lang.String getCambio() {
        return cambio;
    }

    public void setCambio(java.lang.String cambio) {
        this.cambio = cambio;
    }

    public java.lang.String getPortas() {
        return portas;
    }

    public void setPortas(java.lang.String portas) {
        this.portas = portas;
    }

    public java.lang.String getCor() {
        return cor;
    }

    public void setCor(java.lang.String cor) {
        this.cor = cor;
    }

    public int getKm() {
        return km;
    }

    public void setKm(int km) {
        this.km = km;
    }

    public int getPreco() {
        return preco;
    }

    public void setPreco(int preco) {
        this.preco = preco;
    }

    public int getPrecoTabela() {
        return precoTabela;
    }

    public void setPrecoTabela(int precoTabela) {
        this.precoTabela = precoTabela;
    }

    public java.lang.String getPlaca() {
        return placa;
    }

    public void setPlaca(java.lang.String placa) {
        this.placa = placa;
    }

    public java.lang.String getRenavam() {
        return renavam;
    }

    public void setRenavam(java.lang.String renavam) {
        this.renavam = renavam;
    }

    public java.lang.String getChassi() {
        return chassi;
    }

    public void setChassi(java.lang.String chassi) {
        this.chassi = chassi;
    }

    public java.lang.String getEquipamentos() {
        return equipamentos;
    }

    public void setEquipamentos(java.lang.String equipamentos) {
        this.equipamentos = equipamentos;
    }

    public java.lang.String getDetalhes() {
        return detalhes;
    }

    public void setDetalhes(java.lang.String detalhes) {
        this.detalhes = detalhes;
    }

    public java.lang.String getObservacao() {
        return observacao;
    }

    public void setObservacao(java.lang.String observacao) {
        this.observacao = observacao;
    }

    public boolean isEmDestaque() {
        return emDestaque;
    }

    public void setEmDestaque(boolean emDestaque) {
        this.emDestaque = emDestaque;
    }

    public java.lang.String[] getFotos() {
        return fotos;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later changes to that array show through
     * getFotos and into anything serialized afterwards.
     */
    public void setFotos(java.lang.String[] fotos) {
        this.fotos = fotos;
    }
}
