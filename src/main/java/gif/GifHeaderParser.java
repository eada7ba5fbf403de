/*
 * Parses a GIF byte stream held in a ByteBuffer into a GifHeader: the six-byte signature, the
 * logical screen descriptor and optional global color table, then a loop over extension blocks,
 * image descriptors and the trailer that records one GifFrame per image without decoding pixel
 * data. Every helper reads from the shared buffer position, so the call order is the file's byte
 * order. Most read failures set header.status to 1 instead of throwing, and later steps check
 * hasError to stop. Both buffer and header must be assigned before readHeader runs, since hasError
 * dereferences header.
 */
package gif;

import android.util.Log;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class GifHeaderParser {

    public ByteBuffer buffer;
    /**
     * Holds the data of one sub-block; a sub-block length is a single unsigned byte, at most 255,
     * so 256 bytes always fit.
     */
    public final byte[] block = new byte[256];
    /**
     * Length of the last sub-block read by readBlock; zero marks the terminator of a block
     * sequence.
     */
    public int blockSize = 0;
    public GifHeader header;

    public final GifHeader readHeader() {
        if (this.buffer == null) {
            throw new IllegalStateException("You must call setData() before parseHeader()");
        } else if (hasError()) {
            return this.header;
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                builder.append((char) readByte());
            }
            // Only the "GIF" prefix is checked, so any three version characters are accepted.
            if (!builder.toString().startsWith("GIF")) {
                this.header.status = 1;
            } else {
                header.width = readShort();
                header.height = readShort();
                int packed = readByte();
                GifHeader gifHeader = this.header;
                boolean hasColorTable = true;
                // Bit 7 of the packed screen descriptor byte is the global color table flag.
                if ((packed & 128) == 0) {
                    hasColorTable = false;
                }
                gifHeader.colorTableFlag = hasColorTable;
                // The low three bits give the table size as 2^(n+1): n=0 gives 2 entries, n=7
                // gives 256.
                this.header.colorTableSize = (int) Math.pow(2.0d, (double) ((packed & 7) + 1));
                header.backgroundIndex = readByte();
                GifHeader gifHeader2 = this.header;
                // pixel aspect ratio, not used
                readByte();
                Objects.requireNonNull(gifHeader2);
                if (this.header.colorTableFlag && !hasError()) {
                    GifHeader gifHeader3 = this.header;
                    gifHeader3.colorTable = readColorTable(gifHeader3.colorTableSize);
                    GifHeader gifHeader4 = this.header;
                    if (!hasError()) {
                        // backgroundIndex comes from readByte, so it is 0 to 255, and the table
                        // always has 256 slots, so this index stays in bounds.
                        gifHeader4.backgroundColor = gifHeader4.colorTable[gifHeader4.backgroundIndex];
                    }
                }
            }
            if (!hasError()) {
                boolean done = false;
                while (!done && !hasError() && this.header.frameCount <= Integer.MAX_VALUE) {
                    int code = readByte();
                    // 33: extension block, 44: image descriptor, 59: trailer
                    if (code == 33) {
                        int label = readByte();
                        if (label != 1) {
                            // Graphic control extension: starts a new frame that the next image
                            // descriptor fills in; the first readByte consumes the block size
                            // byte.
                            if (label == 249) {
                                this.header.currentFrame = new GifFrame();
                                readByte();
                                int flags = readByte();
                                GifFrame gifFrame = this.header.currentFrame;
                                // Bits 2 to 4 hold the disposal method; an unspecified value of 0
                                // is stored as 1.
                                gifFrame.disposal = (flags & 28) >> 2;
                                if (gifFrame.disposal == 0) {
                                    gifFrame.disposal = 1;
                                }
                                gifFrame.transparent = (flags & 1) != 0;
                                int delay = readShort();
                                // GIF delays are in hundredths of a second; values below 2 become
                                // 10, and the multiply converts to milliseconds, so 0 gives 100 ms
                                // and 5 gives 50 ms.
                                if (delay < 2) {
                                    delay = 10;
                                }
                                GifFrame gifFrame2 = this.header.currentFrame;
                                gifFrame2.delay = delay * 10;
                                gifFrame2.transparentIndex = readByte();
                                // Consumes the zero-length terminator that ends the extension.
                                readByte();
                            } else if (label != 255) {
                                skipBlock();
                            } else {
                                // Application extension: the first sub-block carries the 11-byte
                                // identifier checked below.
                                readBlock();
                                StringBuilder identifier = new StringBuilder();
                                for (int i2 = 0; i2 < 11; i2++) {
                                    identifier.append((char) this.block[i2]);
                                }
                                if (identifier.toString().equals("NETSCAPE2.0")) {
                                    // Consumes the remaining sub-blocks until the zero-length
                                    // terminator or an error.
                                    do {
                                        readBlock();
                                        byte[] data = this.block;
                                        if (data[0] == 1) {
                                            byte b = data[1];
                                            byte b2 = data[2];
                                            Objects.requireNonNull(this.header);
                                        }
                                        if (this.blockSize <= 0) {
                                            break;
                                        }
                                    } while (!hasError());
                                } else {
                                    skipBlock();
                                }
                            }
                        } else {
                            skipBlock();
                        }
                    } else if (code != 44) {
                        if (code != 59) {
                            // Any byte other than an extension, image or trailer marker marks the
                            // stream as bad, which ends the loop.
                            this.header.status = 1;
                        } else {
                            done = true;
                        }
                    } else {
                        GifHeader gifHeader5 = this.header;
                        // An image with no preceding graphic control extension still needs a frame
                        // object to fill.
                        if (gifHeader5.currentFrame == null) {
                            gifHeader5.currentFrame = new GifFrame();
                        }
                        this.header.currentFrame.x = readShort();
                        this.header.currentFrame.y = readShort();
                        this.header.currentFrame.width = readShort();
                        this.header.currentFrame.height = readShort();
                        int descriptorFlags = readByte();
                        boolean hasLocalColorTable = (descriptorFlags & 128) != 0;
                        double pow = Math.pow(2.0d, (double) ((descriptorFlags & 7) + 1));
                        GifFrame gifFrame3 = this.header.currentFrame;
                        // Bit 6 is the interlace flag, bit 7 the local color table flag, and the
                        // low three bits size the table by the same 2^(n+1) rule.
                        gifFrame3.interlaced = (descriptorFlags & 64) != 0;
                        if (hasLocalColorTable) {
                            gifFrame3.localColorTable = readColorTable((int) pow);
                        } else {
                            gifFrame3.localColorTable = null;
                        }
                        // Records where the image data begins, at the LZW minimum code size byte,
                        // so a decoder can seek back; that byte is then read and the data
                        // sub-blocks skipped.
                        this.header.currentFrame.bufferStart = this.buffer.position();
                        readByte();
                        skipBlock();
                        // Frames are only counted and stored when their descriptor and data were
                        // read without error.
                        if (!hasError()) {
                            GifHeader gifHeader6 = this.header;
                            gifHeader6.frameCount++;
                            gifHeader6.frames.add(gifHeader6.currentFrame);
                        }
                    }
                }
                GifHeader gifHeader7 = this.header;
                if (gifHeader7.frameCount < 0) {
                    gifHeader7.status = 1;
                }
            }
            return this.header;
        }
    }

    public final int readByte() {
        try {
            // Masks to an unsigned value from 0 to 255. On underflow it returns 0, which callers
            // treat as a zero-length block, so skipBlock and readBlock loops end at the buffer's
            // end.
            return this.buffer.get() & 255;
        } catch (Exception unused) {
            this.header.status = 1;
            return 0;
        }
    }

    /**
     * Reads a length byte, then that many bytes into block from index 0. The bulk get either moves
     * all requested bytes or throws, so the loop finishes in one pass; a failure sets status 1.
     */
    public final void readBlock() {
        int readByte = readByte();
        this.blockSize = readByte;
        if (readByte > 0) {
            try {
                int offset = 0;
                while (offset < this.blockSize) {
                    int count = this.blockSize - offset;
                    this.buffer.get(this.block, offset, count);
                    offset += count;
                }
            } catch (Exception unused) {
                Log.isLoggable("GifHeaderParser", 3);
                this.header.status = 1;
            }
        }
    }

    /**
     * Reads count RGB triples and packs each as an opaque ARGB int, so bytes 0x12, 0x34, 0x56 give
     * 0xFF123456. The result always has 256 entries, and slots past count stay 0. If fewer than
     * count*3 bytes remain, the bulk get throws, status becomes 1 and null is returned.
     */
    public final int[] readColorTable(int count) {
        byte[] bytes = new byte[(count * 3)];
        int[] table = null;
        try {
            this.buffer.get(bytes);
            table = new int[256];
            int pos = 0;
            for (int n = 0; n < count; n++) {
                int green = pos + 1;
                int blue = green + 1;
                int next = blue + 1;
                table[n] = ((bytes[pos] & 255) << 16) | -16777216 | ((bytes[green] & 255) << 8) | (bytes[blue] & 255);
                pos = next;
            }
        } catch (BufferUnderflowException e) {
            Log.isLoggable("GifHeaderParser", 3);
            this.header.status = 1;
        }
        return table;
    }

    /**
     * Skips a chain of sub-blocks: each length byte advances the position by that length, capped
     * at the limit, until a zero length is read; lengths 3 then 0 move past 5 bytes.
     */
    public final void skipBlock() {
        int readByte;
        do {
            readByte = readByte();
            int min = Math.min(this.buffer.position() + readByte, this.buffer.limit());
            Buffer buffer2 = this.buffer;
            buffer2.position(min);
        } while (readByte > 0);
    }

    public final boolean hasError() {
        return this.header.status != 0;
    }

    /**
     * Uses the buffer's byte order, so GIF's little-endian fields need a little-endian buffer.
     * Underflow is not caught here and escapes as BufferUnderflowException.
     */
    public final int readShort() {
        return this.buffer.getShort();
    }
}
