#!/usr/bin/env python3
"""Builds the app's resources with Debian's aapt and makes the R classes.

Usage: python3 build/resources.py OUT_DIR   (run by build/app/pom.xml at generate-sources)

- Resource sets, highest priority first: src/main/res, stubs/res, then each AAR's res (unpacked by
  build/aar-classes into build/aar-classes/target/aar/<group>.<artifact>/).
- aapt's framework is /usr/share/android-framework-res/framework-res.apk (API 29); AAR resources that name
  android: attributes newer than it are left out of the AAR copy (see patch_aar_res).
- R is made for the manifest's package and, through --extra-packages, for every package in
  build/r-packages.txt and every AAR that has resources. Packages whose R is held as source under
  src/main/java keep it: aapt's copy of those is deleted.
- Writes OUT_DIR/resources.ap_ (the binary resource package, with src/main/assets) and
  OUT_DIR/robolectric/com/android/tools/test_config.properties, which Robolectric reads to load it.
"""
import glob, os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
AAR_DIR = os.path.join(ROOT, 'build', 'aar-classes', 'target', 'aar')


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+):', out))


def manifest_package(path):
    with open(path, encoding='utf-8') as f:
        m = re.search(r'package="([^"]+)"', f.read())
    return m.group(1) if m else None


def patch_aar_res(src, dst, known, macros, fractions):
    """Copies one AAR's res in the forms that aapt (not aapt2) reads: <id> as <item type="id">, macros
    inlined, android: attributes without a format, and what names an android: attribute that API 29 lacks
    left out."""
    newer = lambda name: name not in known
    for dirpath, _, files in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        level = re.search(r'-v(\d+)$', rel)
        if level and int(level.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for fn in files:
            s, d = os.path.join(dirpath, fn), os.path.join(dst, rel, fn)
            if not fn.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            with open(s, encoding='utf-8') as f:
                text = f.read()
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
            text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
            text = re.sub(r'<dimen name="[^"]+">[^<]*%</dimen>', '', text)
            text = re.sub(r'@dimen/(\w+)', lambda m: fractions.get(m.group(1), m.group(0)), text)
            text = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', text)
            text = re.sub(r'<attr name="android:(\w+)"\s*/>',
                          lambda m: '' if newer(m.group(1)) else m.group(0), text)
            text = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',
                          lambda m: '' if newer(m.group(1)) else m.group(0), text)
            text = re.sub(r'\s+android:(\w+)="[^"]*"',
                          lambda m: '' if newer(m.group(1)) else m.group(0), text)
            with open(d, 'w', encoding='utf-8') as f:
                f.write(text)


def alias_newer_attrs(gen, aars):
    """An AAR's code reads X_android_Y for an android: attribute that API 29 lacks (e.g. lStar); where the
    library also declares its own Y, that index stands in for it."""
    for name in aars:
        rtxt = os.path.join(AAR_DIR, name, 'R.txt')
        pkg = manifest_package(os.path.join(AAR_DIR, name, 'AndroidManifest.xml'))
        rjava = os.path.join(gen, *pkg.split('.'), 'R.java') if pkg else ''
        if not os.path.exists(rtxt) or not os.path.exists(rjava):
            continue
        with open(rjava, encoding='utf-8') as f:
            code = f.read()
        add = []
        for styleable, attr in re.findall(r'^int styleable (\w+)_android_(\w+) ', open(rtxt).read(), re.M):
            field = '%s_android_%s' % (styleable, attr)
            own = re.search(r'int %s_%s = (\d+);' % (styleable, attr), code)
            if ' %s =' % field not in code and own:
                add.append('        public static final int %s = %s;\n' % (field, own.group(1)))
        if add:
            code = code.replace('public static final class styleable {\n', 'public static final class styleable {\n' + ''.join(add), 1)
            with open(rjava, 'w', encoding='utf-8') as f:
                f.write(code)


def main():
    out = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, 'build', 'app', 'target'))
    gen = os.path.join(out, 'generated-sources', 'r')
    patched = os.path.join(out, 'aar-res')
    for d in (gen, patched):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    known = framework_attrs()
    res_dirs = [os.path.join(ROOT, p) for p in ('src/main/res', 'stubs/res') if os.path.isdir(os.path.join(ROOT, p))]
    extra = [l.strip() for l in open(os.path.join(ROOT, 'build', 'r-packages.txt')) if l.strip()]
    aars = sorted(os.listdir(AAR_DIR)) if os.path.isdir(AAR_DIR) else []
    macros, fractions, ids = {}, {}, set()
    for name in aars:
        for values in glob.glob(os.path.join(AAR_DIR, name, 'res', 'values*', '*.xml')):
            with open(values, encoding='utf-8') as f:
                text = f.read()
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
            fractions.update(re.findall(r'<dimen name="([^"]+)">([^<]*%)</dimen>', text))
            ids.update(re.findall(r'<id name="([^"]+)"', text))
        if os.path.exists(os.path.join(AAR_DIR, name, 'R.txt')):
            with open(os.path.join(AAR_DIR, name, 'R.txt')) as f:
                ids.update(re.findall(r'^int id (\w+) ', f.read(), re.M))
    for name in aars:
        res = os.path.join(AAR_DIR, name, 'res')
        pkg = manifest_package(os.path.join(AAR_DIR, name, 'AndroidManifest.xml'))
        if not os.path.isdir(res) or not pkg:
            continue
        patch_aar_res(res, os.path.join(patched, name), known, macros, fractions)
        res_dirs.append(os.path.join(patched, name))
        extra.append(pkg)
    # aapt2 lets a layout name an id that another file defines; aapt needs each id declared once
    os.makedirs(os.path.join(patched, 'ids', 'values'))
    with open(os.path.join(patched, 'ids', 'values', 'aar_ids.xml'), 'w') as f:
        f.write('<resources>\n%s</resources>\n' % ''.join('<item name="%s" type="id"/>\n' % i for i in sorted(ids)))
    res_dirs.append(os.path.join(patched, 'ids'))
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    app_pkg = manifest_package(manifest)
    extra = sorted(set(extra) - {app_pkg})
    apk = os.path.join(out, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-J', gen, '-F', apk, '--extra-packages', ':'.join(extra)]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-A', os.path.join(ROOT, 'src', 'main', 'assets')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    sys.stderr.write(r.stderr)
    if r.returncode != 0:
        sys.exit('aapt failed')
    src_java = os.path.join(ROOT, 'src', 'main', 'java')
    for pkg in [app_pkg] + extra:
        rel = os.path.join(*pkg.split('.'), 'R.java')
        if os.path.exists(os.path.join(src_java, rel)):
            os.remove(os.path.join(gen, rel))
    alias_newer_attrs(gen, aars)
    props = os.path.join(out, 'robolectric', 'com', 'android', 'tools')
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n'
                % (apk, manifest, app_pkg))


main()
