/*
 * Serializable holder of a code, an editionId and a materialsName. It does not extend BaseBean and
 * has only getters, so no code here sets its fields.
 */
package com.qualezo.note.bean;

import java.io.Serializable;

public class BookQrCodeBean implements Serializable {

    private String code;
    private String editionId;
    private String materialsName;

    public String getCode() {
        return code;
    }

    public String getEditionId() {
        return editionId;
    }

    public String getMaterialsName() {
        return materialsName;
    }
}
