/*
 * Buffers bytes for a wrapped stream and adds writeString, which turns text into bytes with one
 * encoder fixed at construction; bytes reach the wrapped stream only when the buffer fills, or on
 * flush or close.
 */
package tw.org.taltalix.beaconcontentsdk;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

public final class EncodingOutputStream extends BufferedOutputStream {
	/**
	 * CharsetEncoder keeps state between calls, so one stream must not be written from several
	 * threads at once.
	 */
	private final CharsetEncoder encoder;
	public EncodingOutputStream(OutputStream out, String charsetName, int size) {
		super(out, size);
		encoder = Charset.forName(Charsets.desensitizeCharsetName(charsetName)).newEncoder();
	}
	/**
	 * Encodes the whole string in one call, then writes bytes 0 to limit of the result's backing
	 * array. An unmappable or malformed character makes encode throw CharacterCodingException, an
	 * IOException, before anything is written. Returns this so calls can be chained.
	 */
	public final EncodingOutputStream writeString(final String s) throws IOException {
		ByteBuffer encoded = encoder.encode(CharBuffer.wrap(s));
		super.write(encoded.array(), 0, encoded.limit());
		return this;
	}
}
