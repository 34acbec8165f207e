#!/usr/bin/env python3
"""Makes the stand-in server's tiny lesson media under stubs/files/media/ (no downloads, no encoder needed):
a 32x32 H.264 video whose frames are raw (I_PCM) macroblocks, as an MP4 file (lesson1.mp4) and as AES-128
HLS stream of the same lesson: hls/lesson2/low.m3u8 (segments <uuid>/outputN.ts, key hls/lesson2.key), and the same
stream again as its mid and high playlists (MidPath, HighPath) in RENDITIONS. Run from stubs/files/media."""
import os, struct, subprocess, uuid

W, H, FPS = 32, 32, 2
KEY_URI = "media/hls/lesson2.key"
# the app's downloader takes mid and high segments as "<6 digits>/<uuid>/<uuid>/outputN.ts" under the BoFangUrl (files/)
RENDITIONS = "../202612/f0b18d5e-2857-478a-b06b-934ab6a1fe07/fc7d365c-e08f-489c-8adc-8595f119eaa2"


class Bits:
    def __init__(self):
        self.bits = []

    def u(self, n, v):
        self.bits += [(v >> (n - 1 - i)) & 1 for i in range(n)]

    def ue(self, v):
        v += 1
        n = v.bit_length()
        self.u(n - 1, 0)
        self.u(n, v)

    def se(self, v):
        self.ue(2 * v - 1 if v > 0 else -2 * v)

    def align(self):
        while len(self.bits) % 8:
            self.bits.append(0)

    def trailing(self):
        self.bits.append(1)
        self.align()

    def bytes(self):
        return bytes(int("".join(map(str, self.bits[i:i + 8])), 2) for i in range(0, len(self.bits), 8))


def nal(ref_idc, kind, rbsp):
    out, zeros = bytearray(), 0
    for b in rbsp:
        if zeros >= 2 and b <= 3:
            out.append(3)
            zeros = 0
        out.append(b)
        zeros = zeros + 1 if b == 0 else 0
    return bytes([(ref_idc << 5) | kind]) + bytes(out)


def sps():
    b = Bits()
    b.u(8, 66); b.u(8, 0xC0); b.u(8, 10); b.ue(0)
    b.ue(0); b.ue(2); b.ue(1); b.u(1, 0)
    b.ue(W // 16 - 1); b.ue(H // 16 - 1); b.u(1, 1); b.u(1, 1); b.u(1, 0); b.u(1, 0)
    b.trailing()
    return nal(3, 7, b.bytes())


def pps():
    b = Bits()
    b.ue(0); b.ue(0); b.u(1, 0); b.u(1, 0); b.ue(0); b.ue(0); b.ue(0); b.u(1, 0); b.u(2, 0)
    b.se(0); b.se(0); b.se(0); b.u(1, 1); b.u(1, 0); b.u(1, 0)
    b.trailing()
    return nal(3, 8, b.bytes())


def idr(frame):
    b = Bits()
    b.ue(0); b.ue(7); b.ue(0); b.u(4, 0); b.ue(frame % 2)
    b.u(1, 0); b.u(1, 0); b.se(0); b.ue(1)
    for mb in range((W // 16) * (H // 16)):
        b.ue(25)
        b.align()
        luma = 40 + (frame * 30 + mb * 20) % 180
        for _ in range(256):
            b.u(8, luma)
        for c in (90 + frame * 10, 160 - frame * 10):
            for _ in range(64):
                b.u(8, c)
    b.trailing()
    return nal(3, 5, b.bytes())


def box(kind, *parts):
    body = b"".join(parts)
    return struct.pack(">I", 8 + len(body)) + kind + body


def full(kind, version, flags, *parts):
    return box(kind, struct.pack(">I", (version << 24) | flags), *parts)


MATRIX = struct.pack(">9I", 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)


def mp4(frames):
    s, p = sps(), pps()
    samples = [struct.pack(">I", len(f)) + f for f in frames]
    dur = len(frames) * 1000 // FPS
    avcc = box(b"avcC", bytes([1, 66, 0xC0, 10, 0xFF, 0xE1]), struct.pack(">H", len(s)), s,
               b"\x01", struct.pack(">H", len(p)), p)
    avc1 = box(b"avc1", b"\0" * 6, struct.pack(">H", 1), b"\0" * 16, struct.pack(">HH", W, H),
               struct.pack(">II", 0x480000, 0x480000), b"\0" * 4, struct.pack(">H", 1), b"\0" * 32,
               struct.pack(">Hh", 0x18, -1), avcc)

    def moov(offset):
        stbl = box(b"stbl", full(b"stsd", 0, 0, struct.pack(">I", 1), avc1),
                   full(b"stts", 0, 0, struct.pack(">III", 1, len(frames), 1000 // FPS)),
                   full(b"stsc", 0, 0, struct.pack(">IIII", 1, 1, len(frames), 1)),
                   full(b"stsz", 0, 0, struct.pack(">II", 0, len(frames)),
                        b"".join(struct.pack(">I", len(x)) for x in samples)),
                   full(b"stco", 0, 0, struct.pack(">II", 1, offset)))
        minf = box(b"minf", full(b"vmhd", 0, 1, b"\0" * 8),
                   box(b"dinf", full(b"dref", 0, 0, struct.pack(">I", 1), full(b"url ", 0, 1))), stbl)
        mdia = box(b"mdia", full(b"mdhd", 0, 0, struct.pack(">IIIIHH", 0, 0, 1000, dur, 0x55C4, 0)),
                   full(b"hdlr", 0, 0, b"\0" * 4, b"vide", b"\0" * 12, b"VideoHandler\0"), minf)
        tkhd = full(b"tkhd", 0, 3, struct.pack(">IIIII", 0, 0, 1, 0, dur), b"\0" * 8,
                    struct.pack(">hhhH", 0, 0, 0, 0), MATRIX, struct.pack(">II", W << 16, H << 16))
        mvhd = full(b"mvhd", 0, 0, struct.pack(">IIIIIH", 0, 0, 1000, dur, 0x10000, 0x100), b"\0" * 10,
                    MATRIX, b"\0" * 24, struct.pack(">I", 2))
        return box(b"moov", mvhd, box(b"trak", tkhd, mdia))

    ftyp = box(b"ftyp", b"isom", struct.pack(">I", 512), b"isomiso2avc1mp41")
    size = len(moov(0))
    return ftyp + moov(len(ftyp) + size + 8) + box(b"mdat", *samples)


def crc32_mpeg(data):
    crc = 0xFFFFFFFF
    for b in data:
        crc ^= b << 24
        for _ in range(8):
            crc = ((crc << 1) ^ 0x04C11DB7) & 0xFFFFFFFF if crc & 0x80000000 else (crc << 1) & 0xFFFFFFFF
    return crc


def psi(pid, table):
    section = table + struct.pack(">I", crc32_mpeg(table))
    payload = b"\0" + section
    return b"\x47" + struct.pack(">H", 0x4000 | pid) + b"\x10" + payload + b"\xff" * (184 - len(payload))


def ts(frames, first):
    pat = bytes([0, 0xB0, 13, 0, 1, 0xC1, 0, 0, 0, 1, 0xF0, 0x00])
    pmt = bytes([2, 0xB0, 18, 0, 1, 0xC1, 0, 0, 0xE1, 0x00, 0xF0, 0, 0x1B, 0xE1, 0x00, 0xF0, 0])
    out, cc = bytearray(psi(0, pat) + psi(0x1000, pmt)), 0
    for i, f in enumerate(frames):
        pts = 90000 * (first + i) // FPS + 90000
        es = b"\0\0\0\1\x09\xf0" + b"\0\0\0\1" + sps() + b"\0\0\0\1" + pps() + b"\0\0\0\1" + f
        ptsb = bytes([0x21 | ((pts >> 29) & 0x0E), (pts >> 22) & 0xFF, 0x01 | ((pts >> 14) & 0xFE),
                      (pts >> 7) & 0xFF, 0x01 | ((pts << 1) & 0xFE)])
        pes = b"\0\0\1\xe0\0\0\x80\x80\x05" + ptsb + es
        pcr = pts - 9000
        start = True
        while pes:
            af = bytes([0x10]) + struct.pack(">IH", (pcr >> 1) & 0xFFFFFFFF, ((pcr & 1) << 15) | 0x7E00) if start else None
            room = 184 - (0 if af is None else 1 + len(af))
            if len(pes) < room:
                stuff = room - len(pes)
                if af is None:
                    af = b"" if stuff == 1 else b"\0" + b"\xff" * (stuff - 2)
                else:
                    af += b"\xff" * stuff
            head = b"\x47" + struct.pack(">H", (0x4000 if start else 0) | 0x100)
            head += bytes([(0x10 if af is None else 0x30) | cc]) + (b"" if af is None else bytes([len(af)]) + af)
            chunk = pes[:188 - len(head)]
            out += head + chunk
            assert len(head + chunk) == 188
            pes = pes[len(chunk):]
            cc = (cc + 1) % 16
            start = False
    return bytes(out)


def encrypt(data, key, seq):
    return subprocess.run(["openssl", "enc", "-aes-128-cbc", "-K", key.hex(), "-iv", "%032x" % seq],
                          input=data, capture_output=True, check=True).stdout


def rendition(path, names, key, segments):
    lines = ["#EXTM3U", "# stand-in for a lesson's %s playlist, made by stubs/files/media/make_media.py"
             % os.path.basename(path)[:-5], "# key URI relative to the lessons' BoFangUrl (<server>/files/), as the app's downloader reads it",
             "#EXT-X-VERSION:3", "#EXT-X-TARGETDURATION:1", "#EXT-X-MEDIA-SEQUENCE:0",
             '#EXT-X-KEY:METHOD=AES-128,URI="%s"' % KEY_URI]
    base = os.path.dirname(path)
    for seq, (name, frames) in enumerate(zip(names, segments)):
        os.makedirs(os.path.join(base, os.path.dirname(name)), exist_ok=True)
        with open(os.path.join(base, name), "wb") as f:
            f.write(encrypt(ts(frames, seq * len(frames)), key, seq))
        lines += ["#EXTINF:%.3f," % (len(frames) / FPS), name]
    with open(path, "w") as f:
        f.write("\n".join(lines + ["#EXT-X-ENDLIST", ""]))


frames = [idr(i) for i in range(6)]
with open("lesson1.mp4", "wb") as f:
    f.write(mp4(frames))
key = os.urandom(16)
os.makedirs("hls/lesson2", exist_ok=True)
with open("hls/lesson2.key", "wb") as f:
    f.write(key)
pairs = [frames[i:i + FPS] for i in range(0, 6, FPS)]
u = str(uuid.uuid4())
rendition("hls/lesson2/low.m3u8", ["%s/output%d.ts" % (u, i) for i in range(2)], key, pairs[:2])
for name in ("mid", "high"):
    rendition("%s/%s.m3u8" % (RENDITIONS, name), ["output%d.ts" % i for i in range(2)], key, pairs[:2])
