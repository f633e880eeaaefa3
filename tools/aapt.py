#!/usr/bin/env python3
"""Builds the app's resources with Debian's aapt, beside the resources of the libraries.

Run by Maven (generate-sources) once maven-dependency-plugin has copied the AARs to
target/aar-files/. Each AAR is unpacked to target/aars/<name>/ and its classes.jar into
target/classes, the one class path folder that both compilers and the tests read. Each library's res folder is copied to target/aar-res/<artifactId>/ with the fix-ups that the old
aapt needs, then one aapt run writes target/resources.ap_ and the R classes of the app and of each
library package (target/generated-sources/r)."""
import os, re, shutil, subprocess, sys, zipfile

BASE = sys.argv[1] if len(sys.argv) > 1 else "."
TARGET = os.path.join(BASE, "target")
AAR_FILES = os.path.join(TARGET, "aar-files")
AARS = os.path.join(TARGET, "aars")
CLASSES = os.path.join(TARGET, "classes")
FIXED = os.path.join(TARGET, "aar-res")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
NEWER_THAN_AAPT = re.compile(r"-v(\d+)(-|$)")
# Framework attributes newer than Debian's framework-res.apk, which fix_values drops from the
# libraries' styleables; the runtime (android-all 35) has them, and library code reads their
# styleable indexes, so add_newer_attrs puts them back into the R classes with the runtime's ids.
NEWER_ATTRS = {"ColorStateListItem": [("lStar", 0x01010647)]}


def fix_values(text, macros):
    text = re.sub(r"<id name=", '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r"\1></item>", text)
    text = re.sub(r'(<attr name="android:[^"]*")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]*")', r"<attr \1", text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)
    text = re.sub(r'<dimen name="([^"]*)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r"<macro name=\"[^\"]*\">[^<]*</macro>", "", text)
    return re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)


def fix_library(name, res):
    out = os.path.join(FIXED, name, "res")
    macros = {}
    for root, _, files in os.walk(res):
        for f in files:
            if f.endswith(".xml"):
                with open(os.path.join(root, f), encoding="utf-8") as fh:
                    for m in re.finditer(r'<macro name="([^"]*)">([^<]*)</macro>', fh.read()):
                        macros[m.group(1)] = m.group(2)
    for folder in sorted(os.listdir(res)):
        v = NEWER_THAN_AAPT.search(folder)
        if v and int(v.group(1)) >= 31:
            continue
        src, dst = os.path.join(res, folder), os.path.join(out, folder)
        os.makedirs(dst, exist_ok=True)
        for f in os.listdir(src):
            path = os.path.join(src, f)
            if not f.endswith(".xml"):
                shutil.copy(path, dst)
                continue
            with open(path, encoding="utf-8") as fh:
                text = fh.read()
            if folder.startswith("values"):
                text = fix_values(text, macros)
            else:
                text = re.sub(r'"@id/', '"@+id/', text)
                text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            with open(os.path.join(dst, f), "w", encoding="utf-8") as fh:
                fh.write(text)
    return out


def unpack_aars():
    # target/classes is emptied first, so that no class of an earlier build is left there.
    shutil.rmtree(CLASSES, ignore_errors=True)
    for f in sorted(os.listdir(AAR_FILES)):
        out = os.path.join(AARS, f[:-len(".aar")])
        stamp = os.path.join(out, ".unpacked")
        if not (os.path.isfile(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(os.path.join(AAR_FILES, f))):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(AAR_FILES, f)) as aar:
                aar.extractall(out)
            open(stamp, "w").close()
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(CLASSES, [n for n in z.namelist() if not n.startswith("META-INF/MANIFEST")])


def add_newer_attrs(r_java):
    with open(r_java, encoding="utf-8") as fh:
        text = fh.read()
    for styleable, attrs in NEWER_ATTRS.items():
        m = re.search(r"(int\[\] %s = \{)([^}]*)(\})" % styleable, text)
        if not m:
            continue
        ids = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", m.group(2))]
        new = sorted(ids + [a[1] for a in attrs])
        text = text[:m.start(2)] + " " + ", ".join("0x%08x" % v for v in new) + " " + text[m.end(2):]
        text = re.sub(r"(int %s_\w+ = )(\d+);" % styleable,
                      lambda f: f.group(1) + str(new.index(ids[int(f.group(2))])) + ";", text)
        for name, value in attrs:
            text = text.replace(m.group(1), "int %s_android_%s = %d;\n        public static final %s"
                                % (styleable, name, new.index(value), m.group(1)), 1)
    with open(r_java, "w", encoding="utf-8") as fh:
        fh.write(text)


def main():
    unpack_aars()
    shutil.rmtree(FIXED, ignore_errors=True)
    res_dirs, packages = [], []
    for name in sorted(os.listdir(AARS)):
        lib = os.path.join(AARS, name)
        manifest = os.path.join(lib, "AndroidManifest.xml")
        if not os.path.isfile(manifest):
            continue
        with open(manifest, encoding="utf-8") as fh:
            packages.append(re.search(r'package="([^"]+)"', fh.read()).group(1))
        if os.path.isdir(os.path.join(lib, "res")) and os.listdir(os.path.join(lib, "res")):
            res_dirs.append(fix_library(name, os.path.join(lib, "res")))
    r_dir = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(BASE, "src/main/AndroidManifest.xml"),
           "-S", os.path.join(BASE, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(BASE, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "--extra-packages", ":".join(sorted(set(packages))),
            "-J", r_dir, "-F", os.path.join(TARGET, "resources.ap_")]
    status = subprocess.call(cmd)
    for root, _, files in os.walk(r_dir):
        if "R.java" in files:
            add_newer_attrs(os.path.join(root, "R.java"))
    sys.exit(status)


if __name__ == "__main__":
    main()
