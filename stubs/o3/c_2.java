// Stand-in for the Drive client's byte array content; the store keeps the bytes, not the type.
package o3;

import java.util.Arrays;

public class c_2 {
    private final byte[] bytes;

    public c_2(String type, byte[] bytes, int offset, int length) {
        this.bytes = Arrays.copyOfRange(bytes, offset, offset + length);
    }

    public byte[] getBytes() {
        return bytes;
    }
}
