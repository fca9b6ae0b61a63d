#!/usr/bin/env python3
"""Recomputes the not-yet-built list: compiles src/main/java and stubs/ (with the generated R)
against the class path, drops every file with an error, and repeats until the rest compiles
as a closed set. Writes the list into pom.xml between EXCLUDES-BEGIN and EXCLUDES-END.
Run after `mvn -B generate-sources` from the project root: python3 build/excludes.py"""
import os, re, subprocess, sys, tempfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
cp = subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=/dev/stdout',
                     '-Dmdep.includeScope=compile'], capture_output=True, text=True).stdout
cp = re.sub(r'\x1b\[[0-9;]*m', '', cp).strip()
cp = ':'.join(p for p in cp.split(':') if p.endswith('.jar')) + ':target/classes'

def sources(folder):
    for dp, dn, fn in os.walk(folder):
        for f in fn:
            if f.endswith('.java'):
                yield os.path.join(dp, f)

main = sorted(list(sources('src/main/java')) + list(sources('stubs')))
extra = list(sources('target/generated-sources/r'))
out = tempfile.mkdtemp()
# A.2.java (any A.N.java) declares a second class A: it can't compile beside A.java (the README says why each is out).
included = {p for p in main if not re.search(r'\.\d+\.java$', p)}
while True:
    with open(out + '/files', 'w') as f:
        f.write('\n'.join(sorted(included) + extra))
    r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-source', '8', '-target', '8',
                        '-encoding', 'UTF-8', '-proc:none', '-implicit:none', '-cp', cp, '-d', out + '/classes',
                        '@' + out + '/files'], capture_output=True, text=True)
    bad = {m for m in re.findall(r'^(\S+\.java):\d+: error:', r.stderr, re.M)}
    bad = {os.path.relpath(b) for b in bad}
    if not bad & included:
        if bad:
            print(r.stderr[-3000:]); sys.exit('errors outside src/main/java')
        break
    included -= bad
    print('left out', len(main) - len(included), file=sys.stderr)

# Tests that use files still out of the build wait with them.
tcp = subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=/dev/stdout',
                      '-Dmdep.includeScope=test'], capture_output=True, text=True).stdout
tcp = re.sub(r"\x1b\[[0-9;]*m", "", tcp).strip()
tcp = out + '/classes:' + ':'.join(p for p in tcp.split(':') if p.endswith('.jar')) + ':target/classes'
tests = set(sources('src/test/java'))
while tests:
    with open(out + '/tests', 'w') as f:
        f.write('\n'.join(sorted(tests)))
    r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-source', '8', '-target', '8',
                        '-encoding', 'UTF-8', '-proc:none', '-cp', tcp, '-d', out + '/test-classes',
                        '@' + out + '/tests'], capture_output=True, text=True)
    bad = {os.path.relpath(m) for m in re.findall(r'^(\S+\.java):\d+: error:', r.stderr, re.M)}
    if not bad & tests:
        break
    tests -= bad
test_excluded = sorted(os.path.relpath(p, 'src/test/java') for p in sources('src/test/java') if p not in tests)

excluded = [os.path.relpath(p, 'stubs' if p.startswith('stubs') else 'src/main/java')
            for p in main if p not in included]
pom = open('pom.xml').read()
lines = ''.join('                        <exclude>%s</exclude>\n' % e for e in excluded)
pom = re.sub(r'(<!-- EXCLUDES-BEGIN -->\n).*?(\s*<!-- EXCLUDES-END -->)',
             lambda m: m.group(1) + lines.rstrip('\n') + m.group(2), pom, flags=re.S)
lines = ''.join('                        <testExclude>%s</testExclude>\n' % e for e in test_excluded)
pom = re.sub(r'(<!-- TEST-EXCLUDES-BEGIN -->\n).*?(\s*<!-- TEST-EXCLUDES-END -->)',
             lambda m: m.group(1) + lines.rstrip('\n') + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print('tests left out: %s' % ', '.join(test_excluded))
print('%d of %d files built, %d left out' % (len(included), len(main), len(excluded)))
print('stubs left out: %d' % sum(1 for p in main if p.startswith('stubs') and p not in included))
