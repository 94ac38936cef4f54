// Stand-in for the Drive client's file metadata: parents (s), MIME type (p), name (r) and id (l()).
package u3;

import java.util.List;

public class a_2 {
    private String mimeType;
    private String name;
    private String id;

    public a_2 s(List<String> parents) {
        return this;
    }

    public a_2 p(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public a_2 r(String name) {
        this.name = name;
        return this;
    }

    public String l() {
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
