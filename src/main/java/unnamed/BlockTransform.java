package unnamed;

/**
 * One step over a shared CipherState; the four transforms in this package implement it.
 */
interface BlockTransform {

    void transform(byte[] input, byte[] output);
}
