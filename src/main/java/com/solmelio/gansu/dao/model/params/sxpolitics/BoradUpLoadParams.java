/*
 * The image file stays outside the field map; in the tests it is sent as a multipart part named
 * "file".
 */
package com.solmelio.gansu.dao.model.params.sxpolitics;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

import java.io.File;

public class BoradUpLoadParams extends CommonParams {
    private final File file;

    public BoradUpLoadParams(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
