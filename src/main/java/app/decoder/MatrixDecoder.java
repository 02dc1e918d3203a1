/*
 * Reads a symbol's codeword bytes from a bit matrix, corrects them block by block with
 * Reed-Solomon decoding, and passes the corrected data bytes to DataDecoder. The first 20 bytes
 * are corrected as one block. The low four bits of byte 0 then choose the sizes of the two
 * interleaved blocks that follow, and any value other than 2 to 5 fails with FormatException.
 */
package app.decoder;

import common.BitMatrix;
import common.DecoderResult;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

import reedsolomon.GenericGF;
import reedsolomon.ReedSolomonDecoder;
import barcode.DecodeHintType;

public final class MatrixDecoder {

  public final ReedSolomonDecoder rsDecoder;

  public MatrixDecoder() {
    this.rsDecoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);
  }

  
  public DecoderResult decode(BitMatrix bits) throws ChecksumException, FormatException {
    return decode(bits, null);
  }

  
  public DecoderResult decode(BitMatrix bits,
                              Map<DecodeHintType,?> hints) throws FormatException, ChecksumException {
    MatrixReader matrixReader = new MatrixReader(bits);

    byte[] codewordBytes = matrixReader.readBytes();

    // The leading block holds 10 data and 10 error-correction codewords, and it is corrected
    // before byte 0 is read.
    correctBlocks(codewordBytes, 0, 10, 10, INTERLEAVE_ALL);

    int symbolSizeCode = codewordBytes[0] & 0x0F;
    byte[] correctedBytes;
    
    if (symbolSizeCode == 2 || symbolSizeCode == 3 || symbolSizeCode == 4) {

      correctBlocks(codewordBytes, 20, 84, 40, INTERLEAVE_ODD);
      correctBlocks(codewordBytes, 20, 84, 40, INTERLEAVE_EVEN);

      correctedBytes = new byte[94];
    } else if (symbolSizeCode == 5) {

      correctBlocks(codewordBytes, 20, 68, 56, INTERLEAVE_ODD);
      correctBlocks(codewordBytes, 20, 68, 56, INTERLEAVE_EVEN);

      correctedBytes = new byte[78];
    } else {
      throw FormatException.getFormatInstance();
    }
    
    // Error-correction bytes are dropped: the output holds the 10 leading data bytes, then the
    // data starting at offset 20. For codes 2 to 4 that second part is 84 bytes, for a total of
    // 94.
    System.arraycopy(codewordBytes, 0, correctedBytes, 0, 10);
    System.arraycopy(codewordBytes, 20, correctedBytes, 10, correctedBytes.length - 10);
    
    return DataDecoder.decodeData(correctedBytes, symbolSizeCode);
  }

  
  public static final int INTERLEAVE_ALL  = 0; // 不交织，全部码字
  public static final int INTERLEAVE_ODD  = 1; // 奇数交织
  public static final int INTERLEAVE_EVEN = 2; // 偶数交织

  
  private void correctBlocks(byte[] codewordBytes, int start,
                             int dataCodewords, int ecCodewords, int mode) throws ChecksumException {

    int codewords = dataCodewords + ecCodewords;

    // INTERLEAVE_ODD takes offsets 0, 2, 4… and INTERLEAVE_EVEN takes 1, 3, 5…, packed in place by
    // i / 2. So 84 + 40 codewords give two arrays of 62, each with 20 check symbols.
    int divisor = mode == INTERLEAVE_ALL ? 1 : 2;

    int[] codewordsInts = new int[codewords / divisor];

    for (int i = 0; i < codewords; i++) {
      if (mode == INTERLEAVE_ALL || i % 2 == (mode - 1)) {
        codewordsInts[i / divisor] = codewordBytes[i + start] & 0xFF;
      }
    }

    try {
      rsDecoder.decode(codewordsInts, ecCodewords / divisor);
    } catch (ReedSolomonException e) {
      throw ChecksumException.getChecksumInstance();
    }

    // Only data positions are written back from the decoded array; a block that cannot be
    // corrected surfaces as ChecksumException.
    for (int i = 0; i < dataCodewords; i++) {
      if (mode == INTERLEAVE_ALL || i % 2 == (mode - 1)) {
        codewordBytes[i + start] = (byte) codewordsInts[i / divisor];
      }
    }
  }

}
