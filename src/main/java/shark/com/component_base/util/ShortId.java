/*
 * Produces random short identifiers by taking a random UUID's 128 bits and rewriting them in base
 * 57, using a character set that leaves out look-alike characters. ShortIdGenerator does the
 * conversion and wraps the text in a ShortId, whose equality and hash depend on the text alone.
 */
package shark.com.component_base.util;

import java.math.BigInteger;
import java.util.UUID;

/**
 * 由 UUID 编码得到的短 ID
 */
public class ShortId {
    private final String value;

    private ShortId(final String value){
        this.value = value;
    }

    /**
     * 生成随机短 ID
     */
    public static String randomId(){
        // Creates a new generator on each call and returns only the text of the identifier.
        ShortIdGenerator generator = new ShortIdGenerator();
        return generator.generate().toString();
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public boolean equals(final Object other){
        if (other == this) return true;
        if (!(other instanceof ShortId)) return false;
        return ((ShortId) other).toString().equals(value);
    }

    public static class ShortIdGenerator {
        /** Unambiguous character set. */
        private char[] alphabet = "23456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".toCharArray();

        /** Unambiguous character count. */
        private int radix = alphabet.length;

        public ShortId generate(){
            final UUID uuid = UUID.randomUUID();
            return generateFrom(uuid);
        }

        public ShortId generateFrom(final UUID uuid){
            final String hex = uuid.toString().replaceAll("-", "");
            // The minimum length is ceil(16 * ln 25 / ln 57) = ceil(12.74) = 13, where radix 57 is
            // the size of the alphabet.
            Double uuidLength = Math.ceil(16 * (Math.log(25) / Math.log(radix)));
            final String encoded = encode(new BigInteger(hex, 16), alphabet, uuidLength.intValue());
            return new ShortId(encoded);
        }

        private String encode(final BigInteger value, final char[] alphabet, final int length){
            BigInteger remainder = new BigInteger(value.toString());
            BigInteger integerRadix = BigInteger.valueOf(radix);
            StringBuilder stringBuilder = new StringBuilder();

            // Emits base-57 digits least significant first by repeated division, so the text reads
            // in reverse of the usual digit order. A zero value produces no digits.
            while( remainder.compareTo(BigInteger.ZERO) > 0){
                BigInteger[] quotientAndRemainder = remainder.divideAndRemainder(integerRadix);
                stringBuilder.append(alphabet[quotientAndRemainder[1].intValue()]);
                remainder = quotientAndRemainder[0];
            }

            // Padding appends alphabet[0], the zero digit, after the most significant digit, so it
            // only adds high-order zeros. A full 128-bit value needs up to 22 digits, so only
            // small values get padded to 13.
            if (length > 0){
                final int start = Math.max(length - stringBuilder.length(), 0);
                for (int idx = 0; idx < start; ++idx){
                    stringBuilder.append(alphabet[0]);
                }
            }

            return stringBuilder.toString();
        }
    }
}
