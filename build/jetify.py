#!/usr/bin/env python3
"""What Jetifier does to a support-library AAR in an Android build (no Jetifier runs in a Maven build), for the
class files under the given directories: the support library's names in their constant pools become the AndroidX
ones, so e.g. arouter-api sets a fragment route's arguments on an androidx Fragment and starts activities through
androidx's ActivityCompat. Class files are rewritten in place; running it again changes nothing."""
import os, struct, sys

MAP = [(b'android/support/v4/app/ActivityOptionsCompat', b'androidx/core/app/ActivityOptionsCompat'),
       (b'android/support/v4/app/ActivityCompat', b'androidx/core/app/ActivityCompat'),
       (b'android/support/v4/app/Fragment', b'androidx/fragment/app/Fragment'),
       (b'android/support/annotation/', b'androidx/annotation/')]
# constant pool entry sizes after the tag byte, for every tag but 1 (Utf8)
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, i, n, changed = bytearray(data[:10]), 10, 1, False
    while n < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            old = data[i + 3:i + 3 + length]
            new = old
            for a, b in MAP:
                new = new.replace(a, b)
            changed |= new != old
            out += b'\x01' + struct.pack('>H', len(new)) + new
            i += 3 + length
        else:
            out += data[i:i + 1 + SIZES[tag]]
            i += 1 + SIZES[tag]
            n += 1 if tag in (5, 6) else 0  # long and double take two slots
        n += 1
    return bytes(out + data[i:]) if changed else None


for top in sys.argv[1:]:
    for root, _, files in os.walk(top):
        for f in files:
            if f.endswith('.class'):
                path = os.path.join(root, f)
                data = open(path, 'rb').read()
                new = jetify(data)
                if new is not None:
                    open(path, 'wb').write(new)
