#!/usr/bin/env python3
"""Android build step that Maven runs before compiling (see pom.xml).

1. Unpacks each AAR of target/aars.txt: its classes go to target/classes (test ones to target/test-classes),
   its res/ is copied, rewritten where Debian's aapt v1 can't read it.
2. Copies the sources of src/main/java and stubs/ that the pom does not leave out to target/src.
3. Runs aapt over the app's res and every AAR's res: R.java for the app, R classes for the library
   packages, the resource package and the config file that Robolectric reads.
Argument 1: the pom's list of left-out files (paths under src/main/java, a folder ends in /).
"""
import os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(base, "target")
framework = "/usr/share/android-framework-res/framework-res.apk"
app_package = "com.elmera.simplekakeibo"
excluded = [l.strip() for l in (sys.argv[1] if len(sys.argv) > 1 else "").splitlines() if l.strip()]


def copy_sources():
    out = os.path.join(target, "src")
    shutil.rmtree(out, ignore_errors=True)
    for root_name in ("src/main/java", "stubs"):
        os.makedirs(os.path.join(out, root_name.replace("/", "_")))
    for root_name in ("src/main/java", "stubs"):
        root = os.path.join(base, root_name)
        for folder, _, names in os.walk(root):
            for name in names:
                path = os.path.join(folder, name)
                rel = os.path.relpath(path, root).replace(os.sep, "/")
                if root_name == "src/main/java" and any(rel == e or (e.endswith("/") and rel.startswith(e)) for e in excluded):
                    continue
                if not name.endswith((".java", ".kt")):
                    continue
                dest = os.path.join(out, root_name.replace("/", "_"), rel)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copyfile(path, dest)


def macros(res):
    found = {}
    fractions = set()
    for folder, _, names in os.walk(res):
        for name in names:
            if name.endswith(".xml") and os.path.basename(folder).startswith("values"):
                text = open(os.path.join(folder, name), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    found[m.group(1)] = m.group(2).strip()
                fractions.update(re.findall(r'<dimen name="([^"]+)">-?[0-9.]+%</dimen>', text))
    return found, fractions


def rewrite_res(src, dest):
    """Copies an AAR's res/ into a form that aapt v1 (API 29 framework) reads."""
    found, fractions = macros(src)
    for folder, _, names in os.walk(src):
        qualifier = os.path.basename(folder)
        m = re.search(r"-v(\d+)", qualifier)
        if m and int(m.group(1)) > 29:
            continue
        for name in names:
            path = os.path.join(folder, name)
            out = os.path.join(dest, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not name.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
            for _ in range(3):
                text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda k: found.get(k.group(1), k.group(0)), text)
            text = re.sub(r"@dimen/([A-Za-z0-9_]+)", lambda k: "@fraction/" + k.group(1) if k.group(1) in fractions else k.group(0), text)
            text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
            text = re.sub(r"<id name=\"([^\"]+)\">\s*</id>", r'<item type="id" name="\1"/>', text)
            text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
            text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
            text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', text)
            text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
            text = text.replace('android:lStar=', 'lStar_android=')
            if not qualifier.startswith("values"):
                text = text.replace('"@id/', '"@+id/')
            if "lStar_android=" in text:
                text = text.replace("lStar_android=", "app:lStar=")
                if 'xmlns:app=' not in text:
                    text = re.sub(r"(<[A-Za-z][^\s>]*)", r'\1 xmlns:app="http://schemas.android.com/apk/res-auto"', text, count=1)
            open(out, "w", encoding="utf-8").write(text)


def unpack_aars():
    aars = [p for p in open(os.path.join(target, "aars.txt")).read().strip().split(os.pathsep) if p.endswith(".aar")]
    libs = []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        folder = os.path.join(target, "aar", name)
        stamp = os.path.join(folder, ".done")
        test = "/androidx/test/" in aar.replace(os.sep, "/")
        if not os.path.exists(stamp):
            shutil.rmtree(folder, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(os.path.join(folder, "raw"))
            if os.path.isdir(os.path.join(folder, "raw", "res")):
                rewrite_res(os.path.join(folder, "raw", "res"), os.path.join(folder, "res"))
            open(stamp, "w").close()
        classes = os.path.join(folder, "raw", "classes.jar")
        if os.path.exists(classes):
            out = os.path.join(target, "test-classes" if test else "classes")
            with zipfile.ZipFile(classes) as z:
                for entry in z.namelist():
                    if entry.endswith(".class") and not os.path.exists(os.path.join(out, entry)):
                        z.extract(entry, out)
        manifest = open(os.path.join(folder, "raw", "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(folder, "res")
        libs.append((package, res if os.path.isdir(res) else None))
    return libs


def run_aapt(libs):
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-J", gen, "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
           "-I", framework, "-F", os.path.join(target, "resources.ap_"),
           "-S", os.path.join(base, "src/main/res")]
    for _, res in libs:
        if res:
            cmd += ["-S", res]
    if os.path.isdir(os.path.join(base, "src/main/assets")):
        cmd += ["-A", os.path.join(base, "src/main/assets")]
    subprocess.run(cmd, check=True)
    r_path = os.path.join(gen, *app_package.split("."), "R.java")
    text = open(r_path, encoding="utf-8").read()
    text = text.replace("public static final class", "public static class")
    open(r_path, "w", encoding="utf-8").write(text)
    nested = re.findall(r"public static class (\w+) \{", text)
    for package in sorted({p for p, res in libs if p != app_package}):
        body = "".join(f"    public static final class {n} extends {app_package}.R.{n} {{}}\n" for n in nested)
        path = os.path.join(gen, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w", encoding="utf-8").write(f"package {package};\n\npublic final class R {{\n{body}}}\n")
    config = os.path.join(target, "classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={os.path.join(base, 'src/main/AndroidManifest.xml')}\n")
        f.write(f"android_resource_apk={os.path.join(target, 'resources.ap_')}\n")
        f.write(f"android_custom_package={app_package}\n")


if __name__ == "__main__":
    os.makedirs(os.path.join(target, "classes"), exist_ok=True)
    os.makedirs(os.path.join(target, "test-classes"), exist_ok=True)
    libs = unpack_aars()
    copy_sources()
    run_aapt(libs)
