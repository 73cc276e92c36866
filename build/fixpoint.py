#!/usr/bin/env python3
"""Rewrites build/excluded-sources.txt from a compile fixpoint over src/main/java.

Usage (after one `mvn -B test`, which fills ~/.m2, build/aar-classes/target and the generated R):
    python3 build/fixpoint.py

Kotlin (kotlinc 2.2.0, with the Java sources visible) and then javac compile every source file; files with
errors drop out and both run again until nothing changes. What compiles is in the build; the rest, and the
second copies named in DUPLICATES, is written to build/excluded-sources.txt as Ant patterns (folded to dir/**
where a whole folder is out; `?` stands for `$`).
"""
import os, re, shutil, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
M2 = os.path.expanduser('~/.m2/repository')
KOTLIN = '2.2.0'
PIECE = re.compile(r'\.\d+\.(java|kt)$')
DUPLICATES = ['kotlinx/android/synthetic/main/lm_camera_item_layout_memory_manage/view/LmCameraItemLayoutMemoryManageKt.kt']


def jar(group, artifact, version):
    return os.path.join(M2, *group.split('.'), artifact, version, '%s-%s.jar' % (artifact, version))


def class_path():
    ns = {'m': 'http://maven.apache.org/POM/4.0.0'}
    pom = ET.parse(os.path.join(ROOT, 'build', 'app', 'pom.xml'))
    jars = [os.path.join(ROOT, 'build', 'aar-classes', 'target', 'classes')]
    for dep in pom.getroot().find('m:dependencies', ns):
        scope, kind = dep.find('m:scope', ns), dep.find('m:type', ns)
        group, artifact = dep.find('m:groupId', ns).text, dep.find('m:artifactId', ns).text
        if kind is None and (scope is None or scope.text == 'provided') and group != 'com.drabevan.melnovik':
            jars.append(jar(group, artifact, dep.find('m:version', ns).text))
    return ':'.join(jars)


def kotlin_compiler():
    return ':'.join([jar('org.jetbrains.kotlin', 'kotlin-compiler-embeddable', KOTLIN),
                     jar('org.jetbrains.kotlin', 'kotlin-stdlib', KOTLIN),
                     jar('org.jetbrains.kotlin', 'kotlin-script-runtime', KOTLIN),
                     jar('org.jetbrains.kotlin', 'kotlin-daemon-embeddable', KOTLIN),
                     jar('org.jetbrains.kotlin', 'kotlin-reflect', '1.6.10'),
                     jar('org.jetbrains.intellij.deps', 'trove4j', '1.0.20200330'),
                     jar('org.jetbrains.kotlinx', 'kotlinx-coroutines-core-jvm', '1.8.0'),
                     jar('org.jetbrains', 'annotations', '13.0')])


def find(d, ext):
    return [os.path.join(p, f) for p, _, fs in os.walk(d) for f in fs if f.endswith(ext)]


def errors(stderr, ext):
    return set(re.findall(r'^(/[^\s:]+\%s):\d+:' % ext + (r'\d+: error' if ext == '.kt' else r' error'), stderr, re.M))


def main():
    cp, tmp = class_path(), tempfile.mkdtemp()
    gen = os.path.join(ROOT, 'build', 'app', 'target', 'generated-sources', 'r')
    fixed_java = find(os.path.join(ROOT, 'stubs', 'java'), '.java') + find(gen, '.java')
    fixed_kt = find(os.path.join(ROOT, 'stubs', 'kotlin'), '.kt')
    dups = {os.path.join(SRC, d) for d in DUPLICATES}
    kts = {f for f in find(SRC, '.kt') if not PIECE.search(f)} - dups
    javas = {f for f in find(SRC, '.java') if not PIECE.search(f)} - dups
    parcelize = jar('org.jetbrains.kotlin', 'kotlin-parcelize-compiler', KOTLIN)
    while True:
        before = (len(kts), len(javas))
        while True:
            shutil.rmtree(os.path.join(tmp, 'kout'), ignore_errors=True)
            with open(os.path.join(tmp, 'k'), 'w') as f:
                f.write('\n'.join(sorted(kts) + fixed_kt + sorted(javas) + fixed_java))
            r = subprocess.run(['java', '-Xmx16g', '-Xss8m', '-cp', kotlin_compiler(),
                                'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-nowarn', '-no-stdlib', '-no-reflect',
                                '-jvm-target', '17', '-Xplugin=' + parcelize,
                                '-Xnullability-annotations=@android.annotation:ignore', '-cp', cp,
                                '-d', os.path.join(tmp, 'kout'), '@' + os.path.join(tmp, 'k')],
                               capture_output=True, text=True, cwd=tmp)
            bad = errors(r.stderr, '.kt') & kts
            print('kotlin', len(kts), 'failing', len(bad), flush=True)
            if r.returncode == 0 or not bad:
                break
            kts -= bad
        if r.returncode != 0:
            sys.exit(r.stderr[-3000:])
        while True:
            with open(os.path.join(tmp, 'j'), 'w') as f:
                f.write('\n'.join(sorted(javas) + fixed_java))
            shutil.rmtree(os.path.join(tmp, 'jout'), ignore_errors=True)
            r = subprocess.run(['javac', '-J-Xmx8g', '-nowarn', '-proc:none', '-Xmaxerrs', '1000000',
                                '-XDshould-stop.ifError=FLOW', '-cp', cp + ':' + os.path.join(tmp, 'kout'),
                                '-d', os.path.join(tmp, 'jout'), '@' + os.path.join(tmp, 'j')],
                               capture_output=True, text=True, cwd=tmp)
            bad = errors(r.stderr, '.java') & javas
            print('java', len(javas), 'failing', len(bad), flush=True)
            if r.returncode == 0 or not bad:
                break
            javas -= bad
        if r.returncode != 0:
            sys.exit(r.stderr[-3000:])
        if (len(kts), len(javas)) == before:
            break
    write_excludes({os.path.relpath(f, SRC) for f in kts | javas})


def write_excludes(included):
    has = set()
    for f in included:
        d = os.path.dirname(f)
        while d:
            has.add(d)
            d = os.path.dirname(d)
    out = []

    def walk(d):
        for e in sorted(os.listdir(os.path.join(SRC, d))):
            p = os.path.join(d, e) if d else e
            if os.path.isdir(os.path.join(SRC, p)):
                if p in has:
                    walk(p)
                else:
                    out.append(p + '/**')
            elif p not in included:
                out.append(p)
    walk('')
    with open(os.path.join(ROOT, 'build', 'excluded-sources.txt'), 'w') as f:
        f.write(''.join(o.replace('$', '?') + '\n' for o in out))
    print(len(included), 'files in the build')


main()
