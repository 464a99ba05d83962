// Stands in for a real TV's / Android's media decoder: reads a media file's play length from its own
// header, with plain rules (plain Java, shared by standin.tv.StandInTv and the stand-in media store):
// - WAV (RIFF/WAVE): size of the "data" chunk / byte rate of the "fmt " chunk.
// - MP4, M4A, MOV, 3GP (ISO boxes): duration / time scale of the "mvhd" box inside "moov".
// - MP3: bytes from the first frame on * 8 / that frame header's bit rate (constant bit rate); the
//   first frame starts the file or follows an ID3v2 tag.
// - anything else (images included): 0, unknown.
package standin.tv;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class MediaDuration {
    private static final int[] MP3_V1_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MP3_V2_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};

    private MediaDuration() {
    }

    /** The play length in milliseconds, or 0 when the header gives none. */
    public static long millis(File file) {
        try (RandomAccessFile f = new RandomAccessFile(file, "r")) {
            byte[] head = new byte[12];
            if (f.length() < 12) {
                return 0;
            }
            f.readFully(head);
            String riff = new String(head, 0, 4, "ISO-8859-1");
            String box = new String(head, 4, 4, "ISO-8859-1");
            if (riff.equals("RIFF") && new String(head, 8, 4, "ISO-8859-1").equals("WAVE")) {
                return wav(f);
            }
            if (box.equals("ftyp") || box.equals("moov") || box.equals("mdat") || box.equals("free")) {
                return mp4(f, 0, f.length());
            }
            return mp3(f);
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    private static long wav(RandomAccessFile f) throws IOException {
        long byteRate = 0;
        long pos = 12;
        while (pos + 8 <= f.length()) {
            f.seek(pos);
            byte[] id = new byte[4];
            f.readFully(id);
            long size = Integer.reverseBytes(f.readInt()) & 0xffffffffL;
            String name = new String(id, "ISO-8859-1");
            if (name.equals("fmt ")) {
                f.seek(pos + 8 + 8);
                byteRate = Integer.reverseBytes(f.readInt()) & 0xffffffffL;
            } else if (name.equals("data")) {
                return byteRate > 0 ? size * 1000 / byteRate : 0;
            }
            pos += 8 + size + (size & 1);
        }
        return 0;
    }

    /** Walks the boxes in [start, end); enters "moov" and reads "mvhd". */
    private static long mp4(RandomAccessFile f, long start, long end) throws IOException {
        long pos = start;
        while (pos + 8 <= end) {
            f.seek(pos);
            long size = f.readInt() & 0xffffffffL;
            byte[] type = new byte[4];
            f.readFully(type);
            int header = 8;
            if (size == 1) {
                size = f.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < header) {
                return 0;
            }
            String name = new String(type, "ISO-8859-1");
            if (name.equals("moov")) {
                return mp4(f, pos + header, pos + size);
            }
            if (name.equals("mvhd")) {
                int version = f.read();
                f.skipBytes(3);
                long timescale;
                long duration;
                if (version == 1) {
                    f.skipBytes(16);
                    timescale = f.readInt() & 0xffffffffL;
                    duration = f.readLong();
                } else {
                    f.skipBytes(8);
                    timescale = f.readInt() & 0xffffffffL;
                    duration = f.readInt() & 0xffffffffL;
                }
                return timescale > 0 ? duration * 1000 / timescale : 0;
            }
            pos += size;
        }
        return 0;
    }

    private static long mp3(RandomAccessFile f) throws IOException {
        long start = 0;
        f.seek(0);
        byte[] id3 = new byte[10];
        f.readFully(id3);
        if (id3[0] == 'I' && id3[1] == 'D' && id3[2] == '3') {
            start = 10 + (((id3[6] & 0x7f) << 21) | ((id3[7] & 0x7f) << 14) | ((id3[8] & 0x7f) << 7) | (id3[9] & 0x7f));
        }
        // Without an ID3 tag the first frame must start the file; after a tag it is looked for.
        long last = start == 0 ? 0 : start + 65536;
        for (long pos = start; pos + 4 <= f.length() && pos <= last; pos++) {
            f.seek(pos);
            int b1 = f.read();
            int b2 = f.read();
            int b3 = f.read();
            boolean layer3 = ((b2 >> 1) & 3) == 1;
            if (b1 == 0xff && (b2 & 0xe0) == 0xe0 && layer3) {
                int index = (b3 >> 4) & 0x0f;
                if (index == 0 || index == 15) {
                    return 0;
                }
                boolean mpeg1 = ((b2 >> 3) & 3) == 3;
                long kbps = (mpeg1 ? MP3_V1_KBPS : MP3_V2_KBPS)[index];
                return (f.length() - pos) * 8 / kbps;
            }
        }
        return 0;
    }
}
