#!/usr/bin/env python3
"""Finds which first-commit files compile now and writes pom.xml's exclude list from the rest.
Run after `mvn -q generate-sources` (R and the AARs must be there): python3 scripts/build-set.py [--target DIR] [--check]
(DIR: the build folder, as mvn -Dbuild.dir=DIR; --check: print, leave pom.xml alone). New files (stubs/, new classes)
that do not compile are printed with their errors, and left out too until they do."""
import glob, os, re, subprocess, sys

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
T = sys.argv[sys.argv.index('--target') + 1].rstrip('/') if '--target' in sys.argv else 'target'
if not os.path.exists(T + '/cp.txt'):
    subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + T + '/cp.txt',
                    '-Dmdep.includeScope=test'], check=True)
jars = glob.glob(T + '/aar/*/classes.jar') + glob.glob(T + '/aar/*/libs/*.jar')
cp = ':'.join([open(T + '/cp.txt').read().strip()] + jars)
first = set(subprocess.check_output(['git', 'ls-tree', '-r', '--name-only', '122aa56', 'src/main/java']).decode().split())
every = subprocess.check_output(['find', 'src/main/java', 'stubs', T + '/generated-sources/r', '-name', '*.java']).decode().split()
inc = set(every)
while True:
    r = subprocess.run(['javac', '-proc:none', '-Xmaxerrs', '100000', '-nowarn', '-encoding', 'UTF-8', '-d', T + '/build-set',
                        '-cp', cp] + sorted(inc), capture_output=True, text=True)
    bad = set(re.findall(r'^(\S+\.java):\d+: error', r.stdout + r.stderr, re.M))
    if not bad:
        break
    if bad - first:
        print(r.stdout + r.stderr)
        print('NEW FILES THAT DO NOT COMPILE (left out): ' + ' '.join(sorted(bad - first)))
    inc -= bad
out = sorted(re.sub(r'^(src/main/java|stubs)/', '', f) for f in set(every) - inc if not f.startswith(T + '/'))
if '--check' in sys.argv:
    sys.exit('%d of %d first-commit files compile' % (len(first & inc), len(first)))
pom = open('pom.xml').read()
pom = re.sub(r'(<excludes>\n).*?(\s*</excludes>)', lambda m: m.group(1) + ''.join(
    '            <exclude>%s</exclude>\n' % f for f in out).rstrip('\n') + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print('%d of %d first-commit files compile; %d files left out' % (len(first & inc), len(first), len(out)))
