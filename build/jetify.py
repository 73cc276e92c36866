#!/usr/bin/env python3
"""Points a library class's support-library references at AndroidX, as the Android build's Jetifier does
(Maven runs none): rewrites the class names in the constant pool of each given .class file in place.

Usage: python3 build/jetify.py CLASS_FILE...   (run by build/aar-classes/pom.xml after the AAR classes are unpacked)
"""
import struct, sys

NAMES = [(b'android/support/v4/app/Fragment', b'androidx/fragment/app/Fragment')]


def jetify(path):
    data = open(path, 'rb').read()
    count = struct.unpack('>H', data[8:10])[0]
    out, i, slot = [data[:10]], 10, 1
    while slot < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack('>H', data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + n]
            for old, new in NAMES:
                text = text.replace(old, new)
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            i += 3 + n
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out.append(data[i:i + size])
            i += size
            slot += 1 if tag in (5, 6) else 0
        slot += 1
    out.append(data[i:])
    open(path, 'wb').write(b''.join(out))


for f in sys.argv[1:]:
    jetify(f)
