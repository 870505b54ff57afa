// Stand-in for the aesencryption library class: AES/CBC/PKCS5Padding with javax.crypto, Base64
// text out and in; _v0 is the key and _v7 the IV, their UTF-8 bytes fitted to 16 bytes.
package b4a.example;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class aesencryption {
    public String _v0 = "";
    public String _v7 = "";

    private Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(Arrays.copyOf(_v0.getBytes(StandardCharsets.UTF_8), 16), "AES"),
                new IvParameterSpec(Arrays.copyOf(_v7.getBytes(StandardCharsets.UTF_8), 16)));
        return c;
    }

    public String _v6(String text) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    public String _v5(String text) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }
}
