// Stands in for the attendance REST server the app talks to: a test/start stand-in, not the real server.
package attendanceserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** HS256 JSON Web Tokens signed with a random key made when the server starts. */
final class Jwt {
    private static final String HEADER = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
    private final byte[] key = new byte[32];

    Jwt() {
        new SecureRandom().nextBytes(key);
    }

    String sign(JsonObject claims) {
        String input = HEADER + "." + b64(claims.toString().getBytes(StandardCharsets.UTF_8));
        return input + "." + b64(hmac(input));
    }

    /** Claims of a token carrying a valid signature, or null. The expiry is left to the caller. */
    JsonObject verify(String token) {
        String[] p = token == null ? new String[0] : token.split("\\.", -1);
        if (p.length != 3) {
            return null;
        }
        try {
            byte[] sig = Base64.getUrlDecoder().decode(p[2]);
            if (!MessageDigest.isEqual(sig, hmac(p[0] + "." + p[1]))) {
                return null;
            }
            String payload = new String(Base64.getUrlDecoder().decode(p[1]), StandardCharsets.UTF_8);
            return JsonParser.parseString(payload).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private byte[] hmac(String input) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(input.getBytes(StandardCharsets.US_ASCII));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
