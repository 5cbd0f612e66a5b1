#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

Usage: resources.py AAR_DIR TARGET_DIR ANDROID_ALL_JAR

1. Unzips the classes of every AAR in AAR_DIR into TARGET/classes, so javac and the tests see them.
2. Copies each AAR's res/ and rewrites what Debian's aapt (aapt1, API 29) rejects.
3. Runs one `aapt package` over the app's res and the libraries' res, which writes
   TARGET/resources.apk and the app's R, then writes each library's R from its R.txt with the
   app's values (none for the R packages the sources already hold).
4. Writes the Robolectric test config that points at the manifest and resources.apk.
"""
import glob
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGE = "com.talsarix.niubi.myapplication"
# The first commit already holds these R classes; no second one may be generated.
KEEP_R = {"androidx.fragment", "androidx.compose.ui.graphics"}
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src/main/res")


def run(cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("failed: " + " ".join(cmd[:3]))
    return result.stdout


def unpack(aars, target, work):
    """Classes into target/classes; res, R.txt and package of each AAR into work/<name>."""
    classes = os.path.join(target, "classes")
    libs = []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(work, name)
        shutil.rmtree(out, ignore_errors=True)
        os.makedirs(out)
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with zipfile.ZipFile(z.open(entry)) as jar:
                        for member in jar.namelist():
                            if not member.startswith("META-INF/") or member.endswith(".kotlin_module"):
                                jar.extract(member, classes)
                elif entry.startswith("res/") or entry in ("R.txt", "AndroidManifest.xml"):
                    z.extract(entry, out)
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        libs.append((name, package, out))
    return libs


def rewrite(libs, generated):
    """Rewrites the libraries' res in place into forms that aapt1 accepts."""
    macros, ids = {}, set()
    files = [f for _, _, out in libs for f in glob.glob(os.path.join(out, "res/**/*.xml"), recursive=True)]
    files += glob.glob(os.path.join(APP_RES, "**/*.xml"), recursive=True)
    for f in files:
        text = open(f, encoding="utf-8").read()
        ids.update(re.findall(r"@\+id/([\w.]+)", text))
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[m.group(1)] = m.group(2).strip()
    for f in files:
        if f.startswith(APP_RES):
            continue
        text = original = open(f, encoding="utf-8").read()
        if "/values" in f:
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'(<attr) format="[^"]*" (name="android:[^"]+")', r"\1 \2", text)
            text = re.sub(r'(<attr name="android:[^"]+") format="[^"]*"', r"\1", text)
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
        text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
        text = inline_resources(f, text)
        if text != original:
            open(f, "w", encoding="utf-8").write(text)
    values = os.path.join(generated, "values")
    os.makedirs(values, exist_ok=True)
    with open(os.path.join(values, "ids.xml"), "w", encoding="utf-8") as out:
        out.write("<resources>\n")
        for name in sorted(ids):
            out.write('  <item type="id" name="%s"/>\n' % name)
        out.write("</resources>\n")


def inline_resources(path, text):
    """Moves each inline <aapt:attr> resource into a file of its own and references that file."""
    count = [0]
    res_dir = os.path.dirname(os.path.dirname(path))
    base = os.path.basename(path)[:-4]

    def extract(m):
        count[0] += 1
        attr, body = m.group(1), m.group(2).strip()
        root = re.match(r"<([\w-]+)", body).group(1)
        kind = "animator" if root in ("objectAnimator", "set", "animator", "propertyValuesHolder") else "drawable"
        name = "%s__%d" % (base, count[0])
        os.makedirs(os.path.join(res_dir, kind), exist_ok=True)
        xmlns = ' xmlns:android="http://schemas.android.com/apk/res/android"'
        if "xmlns:android" not in body:
            body = re.sub(r"^<([\w-]+)", lambda r: "<" + r.group(1) + xmlns, body, count=1)
        open(os.path.join(res_dir, kind, name + ".xml"), "w", encoding="utf-8").write(body + "\n")
        return '\x00%s="@%s/%s"\x00' % (attr, kind, name)

    if "<aapt:attr" not in text:
        return text
    while "<aapt:attr" in text:
        text = re.sub(r'<aapt:attr name="([^"]+)">((?:(?!<aapt:attr).)*?)</aapt:attr>', extract, text,
                      count=1, flags=re.S)
    # Each marker becomes an attribute of the element it sat in.
    while "\x00" in text:
        m = re.search(r'(<[\w-]+[^<>]*?)(\s*/?>)(\s*)\x00([^\x00]*)\x00', text, flags=re.S)
        text = text[:m.start()] + m.group(1) + " " + m.group(4) + m.group(2) + text[m.end():]
    return text.replace(' xmlns:aapt="http://schemas.android.com/aapt"', "")


def framework_stub(android_all, work):
    """A package named android holding the attrs and colours newer than aapt's API 29 framework."""
    stub = os.path.join(work, "android-stub")
    shutil.rmtree(stub, ignore_errors=True)
    os.makedirs(os.path.join(stub, "res/values"))
    dump = run(["aapt", "dump", "resources", FRAMEWORK])
    known = set(re.findall(r"spec resource 0x\w+ android:(\w+/\w+):", dump))
    entries = []
    for kind, wanted in (("attr", re.compile(r"^lStar$")), ("color", re.compile(r"^system_"))):
        listing = run(["javap", "-constants", "-cp", android_all, "android.R$" + kind])
        for name, value in re.findall(r"public static final int (\w+) = (-?\d+);", listing):
            if wanted.match(name) and kind + "/" + name not in known:
                entries.append((kind, name, int(value)))
    with open(os.path.join(stub, "res/values/values.xml"), "w") as out:
        out.write("<resources>\n")
        for kind, name, value in entries:
            out.write('  <attr name="%s" format="color"/>\n' % name if kind == "attr"
                      else '  <color name="%s">#000000</color>\n' % name)
            out.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, value))
        out.write("</resources>\n")
    with open(os.path.join(stub, "AndroidManifest.xml"), "w") as out:
        out.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    apk = os.path.join(stub, "android-stub.apk")
    run(["aapt", "package", "-f", "-x", "-M", os.path.join(stub, "AndroidManifest.xml"),
         "-S", os.path.join(stub, "res"), "-I", FRAMEWORK, "-F", apk])
    return apk


def symbols(path):
    """R.txt lines as {(type, name): (java type, value)}."""
    table = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def library_r(libs, app_symbols, sources):
    packages = {}
    for _, package, out in libs:
        r_txt = os.path.join(out, "R.txt")
        if package == APP_PACKAGE or package in KEEP_R or not os.path.exists(r_txt):
            continue
        packages.setdefault(package, {}).update(symbols(r_txt))
    for package, table in packages.items():
        kinds = {}
        for (kind, name), _ in sorted(table.items()):
            if (kind, name) in app_symbols:
                kinds.setdefault(kind, []).append((name, app_symbols[(kind, name)]))
        lines = ["package %s;" % package, "", "public final class R {"]
        for kind, fields in sorted(kinds.items()):
            lines.append("  public static final class %s {" % kind)
            for name, (java_type, value) in fields:
                if java_type == "int[]":
                    value = "new int[]" + value
                lines.append("    public static %s %s = %s;" % (java_type, name, value))
            lines.append("  }")
        lines.append("}")
        folder = os.path.join(sources, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        open(os.path.join(folder, "R.java"), "w", encoding="utf-8").write("\n".join(lines) + "\n")


def fingerprint(paths):
    digest = hashlib.sha1()
    for top in paths:
        for f in sorted(glob.glob(os.path.join(top, "**"), recursive=True)) if os.path.isdir(top) else [top]:
            if os.path.isfile(f):
                digest.update(("%s %d %d\n" % (f, os.path.getsize(f), os.path.getmtime(f))).encode())
    digest.update(open(__file__, "rb").read())
    return digest.hexdigest()


def main():
    aar_dir, target, android_all = sys.argv[1:4]
    work = os.path.join(target, "aar")
    sources = os.path.join(target, "generated-sources/r")
    apk = os.path.join(target, "resources.apk")
    stamp = os.path.join(target, "resources.stamp")
    key = fingerprint([aar_dir, APP_RES, MANIFEST])
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.exists(apk) \
            and os.path.isdir(os.path.join(target, "classes", "androidx")):
        return
    aars = sorted(glob.glob(os.path.join(aar_dir, "*.aar")))
    shutil.rmtree(sources, ignore_errors=True)
    os.makedirs(sources)
    libs = unpack(aars, target, work)
    generated = os.path.join(work, "generated-res")
    rewrite(libs, generated)
    stub = framework_stub(android_all, work)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "--no-version-vectors",
           "-M", MANIFEST, "-S", APP_RES]
    for _, _, out in libs:
        if os.path.isdir(os.path.join(out, "res")):
            cmd += ["-S", os.path.join(out, "res")]
    cmd += ["-S", generated, "-I", FRAMEWORK, "-I", stub, "-J", sources, "-F", apk,
            "--output-text-symbols", work]
    run(cmd)
    library_r(libs, symbols(os.path.join(work, "R.txt")), sources)
    config = os.path.join(target, "test-classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as out:
        out.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                  % (MANIFEST, apk, APP_PACKAGE))
    open(stamp, "w").write(key)


if __name__ == "__main__":
    main()
