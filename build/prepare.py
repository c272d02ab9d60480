#!/usr/bin/env python3
"""Build step that Maven runs at generate-sources (see pom.xml).

1. Copies src/main/java, less the files named in build/left-out.txt, to target/src (the folder
   that the compilers read).
2. Unpacks the AARs that Maven copied to target/aars (main) and target/aars-test (tests): their
   classes.jar and libs/*.jar into target/classes or target/test-classes, their res/ into
   target/aar-res/<name> with the three edits that Debian's aapt v1 needs.
3. Writes target/res: src/main/res plus values/public.xml, which pins every resource that res/ or a
   library defines and that the project's id-holder classes (LayoutIds, ViewIds, ...) name to the
   number those classes hold.
4. Runs aapt: R for co.drasalix.gallara and, with --extra-packages, the same R for every other
   package the code takes an R from and for each library; the resource table for Robolectric.
5. Writes co.drasalix.gallara.BR and the DataBinderMapperImpl classes from the binding classes
   that are in the build, as the data-binding compiler would.
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
TARGET = os.path.join(ROOT, 'target')
JAVA = os.path.join(ROOT, 'src', 'main', 'java')
RES = os.path.join(ROOT, 'src', 'main', 'res')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
APP_PACKAGE = 'co.drasalix.gallara'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# Type bytes of the original resource table, as the id-holder classes hold them. 0x01 (anim)
# cannot be pinned: aapt v1 always gives attr the type 0x01.
TYPES = {0x02: 'animator', 0x07: 'dimen', 0x08: 'drawable', 0x0a: 'id', 0x0d: 'layout',
         0x13: 'string', 0x14: 'style'}


def read(path):
    with open(path, encoding='utf-8', errors='replace') as f:
        return f.read()


def write_if_changed(path, text):
    if os.path.exists(path) and read(path) == text:
        return False
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)
    return True


def left_out():
    names = set()
    path = os.path.join(ROOT, 'build', 'left-out.txt')
    for line in read(path).splitlines():
        line = line.split('#', 1)[0].strip()
        if line:
            names.add(line)
    return names


def copy_sources():
    skip = left_out()
    dest = os.path.join(TARGET, 'src')
    wanted = set()
    for top, _, files in os.walk(JAVA):
        for name in files:
            rel = os.path.relpath(os.path.join(top, name), JAVA).replace(os.sep, '/')
            if rel in skip or not name.endswith(('.kt', '.java')):
                continue
            wanted.add(rel)
            src, dst = os.path.join(JAVA, rel), os.path.join(dest, rel)
            if not os.path.exists(dst) or read(dst) != read(src):
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copyfile(src, dst)
    for top, _, files in os.walk(dest):
        for name in files:
            rel = os.path.relpath(os.path.join(top, name), dest).replace(os.sep, '/')
            if rel not in wanted:
                os.remove(os.path.join(top, name))
    return dest, wanted


def fix_library_res(src, dst):
    for top, _, files in os.walk(src):
        rel_dir = os.path.relpath(top, src)
        if rel_dir.split(os.sep)[0].startswith('values-v31'):
            continue
        for name in files:
            s = os.path.join(top, name)
            d = os.path.join(dst, rel_dir, name)
            os.makedirs(os.path.dirname(d), exist_ok=True)
            if not name.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            text = read(s)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
            text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
            if rel_dir.startswith('layout'):
                text = text.replace('"@id/', '"@+id/')
            with open(d, 'w', encoding='utf-8') as f:
                f.write(text)


def unpack_aars():
    packages, res_dirs = [], []
    for folder, classes in (('aars', 'classes'), ('aars-test', 'test-classes')):
        src = os.path.join(TARGET, folder)
        if not os.path.isdir(src):
            continue
        out = os.path.join(TARGET, classes)
        os.makedirs(out, exist_ok=True)
        for aar in sorted(os.listdir(src)):
            if not aar.endswith('.aar'):
                continue
            name = aar[:-4]
            home = os.path.join(TARGET, 'aar', name)
            stamp = os.path.join(home, '.unpacked-kotlin-module-' + classes)
            if not os.path.exists(stamp):
                shutil.rmtree(home, ignore_errors=True)
                with zipfile.ZipFile(os.path.join(src, aar)) as z:
                    z.extractall(home)
                jars = [os.path.join(home, 'classes.jar')]
                libs = os.path.join(home, 'libs')
                if os.path.isdir(libs):
                    jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
                for jar in jars:
                    if os.path.exists(jar):
                        with zipfile.ZipFile(jar) as z:
                            for entry in z.namelist():
                                if entry.endswith(('.class', '.kotlin_module')) or not entry.startswith('META-INF/'):
                                    z.extract(entry, out)
                if os.path.isdir(os.path.join(home, 'res')):
                    fix_library_res(os.path.join(home, 'res'), os.path.join(home, 'res-fixed'))
                open(stamp, 'w').close()
            manifest = os.path.join(home, 'AndroidManifest.xml')
            if os.path.exists(manifest):
                m = re.search(r'package="([^"]+)"', read(manifest))
                if m:
                    packages.append(m.group(1))
            if folder == 'aars' and os.path.isdir(os.path.join(home, 'res-fixed')):
                res_dirs.append(os.path.join(home, 'res-fixed'))
    return packages, res_dirs


def defined_resources(res_dirs):
    """type -> set of resource names that the given res folders define."""
    found = {}

    def add(kind, name):
        found.setdefault(kind, set()).add(name)
    for res in res_dirs:
        for sub in os.listdir(res):
            kind = sub.split('-')[0]
            folder = os.path.join(res, sub)
            for name in os.listdir(folder):
                path = os.path.join(folder, name)
                if kind == 'values':
                    text = read(path)
                    for tag, n in re.findall(r'<(string|color|dimen|style|bool|integer|array|'
                                             r'string-array|integer-array|plurals|attr|'
                                             r'declare-styleable|fraction)\s[^>]*?name="([^"]+)"',
                                             text):
                        tag = {'string-array': 'array', 'integer-array': 'array',
                               'declare-styleable': 'styleable'}.get(tag, tag)
                        add(tag, n)
                    for n, t in re.findall(r'<item\s[^>]*?name="([^"]+)"[^>]*?type="([^"]+)"', text):
                        add(t, n)
                    for t, n in re.findall(r'<item\s[^>]*?type="([^"]+)"[^>]*?name="([^"]+)"', text):
                        add(t, n)
                else:
                    add(kind, name.split('.')[0])
                    if name.endswith('.xml'):
                        for n in re.findall(r'@\+id/([A-Za-z0-9_.]+)', read(path)):
                            add('id', n)
    return found


def id_numbers():
    """(type, field name) -> number, from the project's id-holder classes."""
    numbers, seen = {}, {}
    pattern = re.compile(r'\b([A-Za-z_][A-Za-z0-9_]*)\s*=\s*(0x7f[0-9a-fA-F]{6}|21[0-9]{8})\s*;')
    for top, _, files in os.walk(JAVA):
        for name in files:
            if not name.endswith('.java'):
                continue
            for field, value in pattern.findall(read(os.path.join(top, name))):
                number = int(value, 0)
                if number >> 24 != 0x7f:
                    continue
                kind = TYPES.get((number >> 16) & 0xff)
                if kind is None:
                    continue
                key = (kind, field)
                if key in numbers and numbers[key] != number:
                    print('prepare: %s/%s holds two numbers, keeping 0x%08x' % (kind, field, numbers[key]))
                    continue
                if number in seen and seen[number] != key:
                    continue
                numbers[key] = number
                seen[number] = key
    return numbers


def public_xml(res_dirs):
    defined = defined_resources(res_dirs)
    by_field = {}
    for kind, names in defined.items():
        for n in names:
            by_field[(kind, n.replace('.', '_'))] = n
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for (kind, field), number in sorted(id_numbers().items(), key=lambda kv: kv[1]):
        name = by_field.get((kind, field))
        if name:
            if kind == 'id':
                # ids that only library layouts define are not seen in time by aapt v1
                lines.append('  <item type="id" name="%s"/>' % name)
            lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, number))
    lines.append('</resources>')
    return '\n'.join(lines) + '\n'


def r_packages(sources, files):
    """Packages other than the app's from which the code takes an R."""
    found = set()
    for rel in files:
        text = read(os.path.join(sources, rel))
        found.update(re.findall(r'^import\s+([a-z][\w.]*)\.R\s*;?\s*$', text, re.M))
        found.update(re.findall(r'\b((?:[a-z]\w*\.)*[a-z]\w*)\.R\.(?:id|layout|string|drawable|'
                                r'color|dimen|style|styleable|anim|animator|attr|menu|raw|xml|'
                                r'font|array|bool|integer|navigation|mipmap)\b', text))
        if re.search(r'(?<![\w.])R\.(id|layout|string|drawable|color|dimen|style|styleable|anim|'
                     r'attr|menu|raw|xml|font|array|bool|integer|navigation|mipmap|animator)\b',
                     text) and not re.search(r'^import\s+[\w.]+\.R\b', text, re.M):
            m = re.search(r'^package\s+([\w.]+)', text, re.M)
            if m:
                found.add(m.group(1))
    own = {os.path.dirname(rel).replace('/', '.') for rel in files
           if os.path.basename(rel) in ('R.java', 'R.kt')}
    return sorted(p for p in found if p != APP_PACKAGE and p not in own
                  and not p.startswith(('android.', 'java.')) and p != 'android')


def run_aapt(sources, files, packages, res_dirs):
    app_res = os.path.join(TARGET, 'res')
    if os.path.isdir(app_res):
        shutil.rmtree(app_res)
    if os.path.isdir(RES):
        shutil.copytree(RES, app_res)
    os.makedirs(os.path.join(app_res, 'values'), exist_ok=True)
    with open(os.path.join(app_res, 'values', 'public.xml'), 'w', encoding='utf-8') as f:
        f.write(public_xml([app_res] + res_dirs))
    extra = sorted(set(packages + r_packages(sources, files)) - {APP_PACKAGE})
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    apk = os.path.join(TARGET, 'resources.ap_')
    digest = hashlib.sha256()
    for folder in [app_res] + res_dirs:
        for top, _, names in sorted(os.walk(folder)):
            for n in sorted(names):
                digest.update(os.path.join(top, n).encode())
                with open(os.path.join(top, n), 'rb') as f:
                    digest.update(f.read())
    with open(MANIFEST, 'rb') as f:
        digest.update(f.read())
    digest.update(':'.join(extra).encode())
    stamp = os.path.join(TARGET, 'aapt.sha256')
    if os.path.exists(stamp) and read(stamp) == digest.hexdigest() and os.path.exists(apk):
        return
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK, '-S', app_res]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-J', gen, '--extra-packages', ':'.join(extra), '-F', apk]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('prepare: aapt failed')
    with open(stamp, 'w') as f:
        f.write(digest.hexdigest())


def camel_to_layout(name):
    return re.sub(r'(?<!^)([A-Z])', r'_\1', name).lower()


def data_binding(sources, files):
    out = os.path.join(TARGET, 'generated-sources', 'databinding')
    names = set()
    for rel in files:
        names.update(re.findall(r'\bBR\.(\w+)', read(os.path.join(sources, rel))))
    names.discard('_all')
    br = ['package co.drasalix.gallara;', '', 'public class BR {',
          '  public static final int _all = 0;']
    ordered = sorted(names)
    for i, n in enumerate(ordered, 1):
        br.append('  public static final int %s = %d;' % (n, i))
    br.append('}')
    write_if_changed(os.path.join(out, 'co/drasalix/gallara/BR.java'), '\n'.join(br) + '\n')

    bindings = []
    folder = 'co/drasalix/gallara/databinding/'
    for rel in sorted(files):
        if rel.startswith(folder) and rel.endswith('BindingImpl.java'):
            impl = os.path.basename(rel)[:-5]
            base = rel[:-len('Impl.java')] + '.java'
            layout = None
            if base in files:
                m = re.search(r'R\.layout\.(\w+)', read(os.path.join(sources, base)))
                layout = m and m.group(1)
            bindings.append((impl, layout or camel_to_layout(impl[:-len('BindingImpl')])))
    body = ['package co.drasalix.gallara;', '',
            'import android.view.View;', 'import androidx.databinding.DataBinderMapper;',
            'import androidx.databinding.DataBindingComponent;',
            'import androidx.databinding.ViewDataBinding;', 'import java.util.ArrayList;',
            'import java.util.List;', '',
            '/** Layouts of this app and the binding classes that serve them. */',
            'public class DataBinderMapperImpl extends DataBinderMapper {',
            '  @Override',
            '  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {',
            '    Object tag = view.getTag();']
    for impl, layout in bindings:
        body += ['    if (layoutId == R.layout.%s) {' % layout,
                 '      if ("layout/%s_0".equals(tag)) {' % layout,
                 '        return new co.drasalix.gallara.databinding.%s(component, view);' % impl,
                 '      }',
                 '      throw new IllegalArgumentException("The tag for %s is invalid. Received: " + tag);' % layout,
                 '    }']
    body += ['    return null;', '  }', '',
             '  @Override',
             '  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {',
             '    return null;', '  }', '',
             '  @Override', '  public int getLayoutId(String tag) {']
    for _, layout in bindings:
        body.append('    if ("layout/%s_0".equals(tag)) return R.layout.%s;' % (layout, layout))
    body += ['    return 0;', '  }', '',
             '  @Override', '  public String convertBrIdToString(int localId) {',
             '    switch (localId) {', '      case 0: return "_all";']
    for i, n in enumerate(ordered, 1):
        body.append('      case %d: return "%s";' % (i, n))
    body += ['      default: return null;', '    }', '  }', '',
             '  @Override', '  public List<DataBinderMapper> collectDependencies() {',
             '    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);',
             '    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());',
             '    return result;', '  }', '}']
    write_if_changed(os.path.join(out, 'co/drasalix/gallara/DataBinderMapperImpl.java'),
                     '\n'.join(body) + '\n')
    root = ['package androidx.databinding;', '',
            '/** The mapper that DataBindingUtil loads: the app\'s own, with its dependencies. */',
            'public class DataBinderMapperImpl extends MergedDataBinderMapper {',
            '  DataBinderMapperImpl() {',
            '    addMapper(new co.drasalix.gallara.installed.DataBinderMapperImpl());',
            '  }', '}']
    write_if_changed(os.path.join(out, 'androidx/databinding/DataBinderMapperImpl.java'),
                     '\n'.join(root) + '\n')
    # No binding adapter of the app is an instance method, so the component has no getters.
    write_if_changed(os.path.join(out, 'androidx/databinding/DataBindingComponent.java'),
                     'package androidx.databinding;\n\npublic interface DataBindingComponent {\n}\n')


def main():
    sources, files = copy_sources()
    packages, res_dirs = unpack_aars()
    run_aapt(sources, files, packages, res_dirs)
    data_binding(sources, files)


if __name__ == '__main__':
    main()
