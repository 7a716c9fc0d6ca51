/*
 * Mutable holder of code, codeType, classifyType, editionId and materialsName strings. It shares
 * code, editionId and materialsName with BookQrCodeBean but is not Serializable and is not related
 * to it by type.
 */
package com.qualezo.note.bean;

public class QRBean {

    private String code;
    /**
     * codeType is the only field with a getter but no setter, so it stays null unless filled from
     * outside, for example by reflection.
     */
    private String codeType;
    private String classifyType;
    private String editionId;
    private String materialsName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodeType() {
        return codeType;
    }

    public String getClassifyType() {
        return classifyType;
    }

    public void setClassifyType(String classifyType) {
        this.classifyType = classifyType;
    }

    public String getEditionId() {
        return editionId;
    }

    public void setEditionId(String editionId) {
        this.editionId = editionId;
    }

    public String getMaterialsName() {
        return materialsName;
    }

    public void setMaterialsName(String materialsName) {
        this.materialsName = materialsName;
    }
}
