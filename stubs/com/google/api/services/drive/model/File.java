// Stand-in for the Drive client's file metadata; parents are dropped, as the store keeps no tree.
package com.google.api.services.drive.model;

import java.util.List;

public class File {
    private String mimeType;
    private String name;
    private String id;

    public File setParents(List<String> parents) {
        return this;
    }

    public File setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public File setName(String name) {
        this.name = name;
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getName() {
        return name;
    }
}
