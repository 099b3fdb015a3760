#!/usr/bin/env python3
"""Prepares the build (Maven runs it at generate-sources):
1. copies src/main/java, less the files of the left-out list, to target/gen-src/java, and the
   folders of stubs/ (one an outside SDK) into one tree, target/gen-src/stubs;
2. unpacks the AARs (target/aars) and puts their classes into target/classes;
3. links src/main/res with every AAR's res through Debian's aapt into target/resources.ap_;
4. writes the R classes (the app's packages and each library's) to target/gen-src/r;
5. writes Robolectric's test_config.properties.

Usage: python3 build/prepare.py LEFTOUT [TARGET]   (LEFTOUT: a list file, or "none" to compile every file;
TARGET: the build directory, target by default)

aapt v1 always gives attr the type id 0x01, while the code numbers attrs 0x7f04.... and anims
0x7f01....: the app's public.xml is linked with the two type bytes swapped, and the linked apk and
the R classes are swapped back afterwards.
"""
import io, fnmatch, glob, os, re, shutil, struct, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
# the packages whose code names R: the app's R is given in each
APP_PACKAGES = ["com.valrarex.input", "com.base.subscribe", "com.callaren.phonelogin", "com.lanvovio.ime",
                "com.lanvovio.ime.ui", "com.lanvovio.chat", "com.lanvovio.chat.quaronix", "app", "app.dialogue",
                "app.expression", "app.handwriting.settings", "app.keyboard.dialog", "app.keyboard.ui2", "app.login3",
                "app.speech", "app.support.dialog", "calculator", "chat.phrases.ui", "fenbetra.adapter", "popup",
                "subscribe.renewal"]
ATTR, ANIM = 0x01, 0x04  # aapt's attr type id, and the type id that the code gives attrs


def read_leftout(path):
    if path == "none":
        return []
    pats = []
    for line in open(os.path.join(ROOT, path), encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if line:
            pats.append(line)
    return pats


def copy_sources(pats):
    src, dst = os.path.join(ROOT, "src/main/java"), os.path.join(T, "gen-src/java")
    shutil.rmtree(dst, ignore_errors=True)
    kept = 0
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if any(fnmatch.fnmatch(rel, p) or rel.startswith(p.rstrip("/") + "/") for p in pats):
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(d, f), os.path.join(dst, rel))
            kept += 1
    print(f"prepare: {kept} source files, {len(pats)} left-out patterns")


def copy_stubs(pats):
    """stubs/ holds one folder per outside SDK, each a source tree: they are joined into one."""
    dst = os.path.join(T, "gen-src/stubs")
    shutil.rmtree(dst, ignore_errors=True)
    os.makedirs(dst)
    for d, _, files in os.walk(os.path.join(ROOT, "stubs")):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), ROOT)
            if f.endswith((".kt", ".java")) and not any(fnmatch.fnmatch(rel, p) for p in pats):
                out = os.path.join(dst, rel.split("/", 2)[2])
                os.makedirs(os.path.dirname(out), exist_ok=True)
                shutil.copy2(os.path.join(d, f), out)


def unpack_aars():
    """Puts the AARs' classes into target/classes, and takes out every other class there: the
    app's classes of an earlier build must not stand in for sources now left out."""
    aars = sorted(glob.glob(os.path.join(T, "aars/*.aar")))
    classes = os.path.join(T, "classes")
    os.makedirs(classes, exist_ok=True)
    keep = set()
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, "aar", name)
        listed = os.path.join(out, ".classes")
        if not os.path.exists(listed):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            names = []
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs/*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        names += [n for n in z.namelist() if (n.endswith(".class") and not n.startswith("META-INF"))
                                  or n.endswith(".kotlin_module")]
                        z.extractall(classes, [n for n in names if n in z.NameToInfo])
            open(listed, "w").write("\n".join(names))
        keep.update(open(listed).read().split("\n"))
    for d, _, files in os.walk(classes):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), classes)
            if rel not in keep:
                os.unlink(os.path.join(d, f))
    return [os.path.join(T, "aar", os.path.basename(a)[:-4]) for a in aars]


def unpack_test_aars():
    """The test-scope AARs (androidx.test) go into target/test-classes."""
    for aar in glob.glob(os.path.join(T, "test-aars/*.aar")):
        with zipfile.ZipFile(aar) as z:
            jar = io.BytesIO(z.read("classes.jar"))
        with zipfile.ZipFile(jar) as j:
            j.extractall(os.path.join(T, "test-classes"), [n for n in j.namelist() if n.endswith(".class")])


# ---- resources -------------------------------------------------------------------------------

QUAL_DROP = re.compile(r"-(v(3[0-9]|[4-9][0-9])|[a-z]{2}(-r[A-Z]{2})?|b\+[^-]+)(-|$)")


def rewrite_values(text):
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    # android: attrs inside declare-styleable take no format
    text = re.sub(r"(<attr\s+name=\"android:[^\"]+\")\s+format=\"[^\"]*\"", r"\1", text)
    text = re.sub(r"(<attr\s+)format=\"[^\"]*\"\s+(name=\"android:[^\"]+\")", r"\1\2", text)
    for name in re.findall(r"<dimen name=\"([^\"]+)\">[0-9.]+%</dimen>", text):
        text = text.replace(f"@dimen/{name}<", f"@fraction/{name}<")
    text = re.sub(r"<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", r'<item name="\1" type="fraction">\2</item>', text)
    text = text.replace('<attr name="android:lStar"/>', "")
    return text


def substitute_macros(res_dir):
    macros = {}
    for f in glob.glob(os.path.join(res_dir, "values*/*.xml")):
        t = open(f, encoding="utf-8").read()
        for m in re.finditer(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", t):
            macros[m.group(1)] = m.group(2).strip()
    if not macros:
        return
    pat = re.compile(r"@macro/([A-Za-z0-9_.]+)")
    for f in glob.glob(os.path.join(res_dir, "*/*.xml")):
        t = open(f, encoding="utf-8").read()
        n = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", t)
        for _ in range(3):
            n = pat.sub(lambda m: macros.get(m.group(1), m.group(0)), n)
        if n != t:
            open(f, "w", encoding="utf-8").write(n)


def extract_inline_attrs(res_dir):
    """aapt v1 can't read <aapt:attr> inline resources: each goes to a file of its own."""
    pat = re.compile(r"<aapt:attr\s+name=\"([^\"]+)\"\s*>\s*(.*?)\s*</aapt:attr>", re.S)
    for f in glob.glob(os.path.join(res_dir, "*/*.xml")):
        text = open(f, encoding="utf-8").read()
        if "<aapt:attr" not in text:
            continue
        folder = os.path.basename(os.path.dirname(f))
        qual = "-" + folder.split("-", 1)[1] if "-" in folder else ""
        count = 0
        while True:
            m = pat.search(text)
            if not m:
                break
            count += 1
            body = m.group(2)
            tag = re.match(r"\s*<([\w:.]+)", body).group(1)
            kind = "animator" if tag in ("objectAnimator", "set", "animator", "propertyValuesHolder") else "drawable"
            name = f"{os.path.basename(f)[:-4]}__{count}"
            if "xmlns:android" not in body:
                body = body.replace("<" + tag, "<" + tag + ' xmlns:android="http://schemas.android.com/apk/res/android"', 1)
            os.makedirs(os.path.join(res_dir, kind + qual), exist_ok=True)
            open(os.path.join(res_dir, kind + qual, name + ".xml"), "w", encoding="utf-8").write(body + "\n")
            # the enclosing start tag gets attr="@kind/name"
            start = text.rfind("<", 0, m.start())
            while text[start + 1] in "/!?" or text.startswith("<aapt:attr", start):
                start = text.rfind("<", 0, start)
            end = text.find(">", start)
            pos = end - 1 if text[end - 1] == "/" else end
            text = text[:pos] + f' {m.group(1)}="@{kind}/{name}"' + text[pos:m.start()] + text[m.end():]
        open(f, "w", encoding="utf-8").write(text.replace(' xmlns:aapt="http://schemas.android.com/aapt"', ""))


def copy_res(src, dst, lib):
    shutil.rmtree(dst, ignore_errors=True)
    for d in sorted(os.listdir(src)):
        if lib and QUAL_DROP.search(d):
            continue
        shutil.copytree(os.path.join(src, d), os.path.join(dst, d))
        if d.startswith("values"):
            for f in glob.glob(os.path.join(dst, d, "*.xml")):
                t = open(f, encoding="utf-8").read()
                n = rewrite_values(t)
                if not lib:
                    n = swap_public(n)
                if n != t:
                    open(f, "w", encoding="utf-8").write(n)
    if lib:
        substitute_macros(dst)
        extract_inline_attrs(dst)
        declare_ids(dst)


def declare_ids(res_dir):
    """Declares every id a library's layouts name, so that forward @id/ references link."""
    declared, used = set(), set()
    for f in glob.glob(os.path.join(res_dir, "*/*.xml")):
        t = open(f, encoding="utf-8").read()
        if os.path.basename(os.path.dirname(f)).startswith("values"):
            declared.update(re.findall(r'type="id"\s+name="([^"]+)"|name="([^"]+)"\s+type="id"', t) and
                            [a or b for a, b in re.findall(r'type="id"\s+name="([^"]+)"|name="([^"]+)"\s+type="id"', t)])
        else:
            used.update(re.findall(r"@\+?id/([A-Za-z0-9_]+)", t))
    if used - declared:
        os.makedirs(os.path.join(res_dir, "values"), exist_ok=True)
        items = "".join(f'<item type="id" name="{i}"/>' for i in sorted(used - declared))
        open(os.path.join(res_dir, "values", "layout_ids.xml"), "w").write(f"<resources>{items}</resources>\n")


def swap_id(v):
    if v >> 24 == 0x7f:
        t = (v >> 16) & 0xff
        if t == ATTR:
            return (v & 0xff00ffff) | (ANIM << 16)
        if t == ANIM:
            return (v & 0xff00ffff) | (ATTR << 16)
    return v


def swap_public(text):
    return re.sub(r"0x7f0[14][0-9a-fA-F]{4}", lambda m: "0x%08x" % swap_id(int(m.group(0), 16)), text)


def swap_res_value(buf, at):  # Res_value: size u16, res0 u8, dataType u8, data u32
    if buf[at + 3] in (0x01, 0x02, 0x07, 0x08):
        struct.pack_into("<I", buf, at + 4, swap_id(struct.unpack_from("<I", buf, at + 4)[0]))


def swap_ref(buf, at):
    struct.pack_into("<I", buf, at, swap_id(struct.unpack_from("<I", buf, at)[0]))


def pool_string(buf, sp, i):
    hs = struct.unpack_from("<H", buf, sp + 2)[0]
    flags, strings = struct.unpack_from("<II", buf, sp + 16)
    off = struct.unpack_from("<I", buf, sp + hs + 4 * i)[0] + sp + strings
    if flags & 0x100:  # UTF-8: char count, byte count, bytes
        off += 2 if buf[off] & 0x80 else 1
        n = buf[off] if not buf[off] & 0x80 else ((buf[off] & 0x7f) << 8) | buf[off + 1]
        off += 2 if buf[off] & 0x80 else 1
        return bytes(buf[off:off + n]).decode("utf-8")
    n = struct.unpack_from("<H", buf, off)[0]
    return bytes(buf[off + 2:off + 2 + 2 * n]).decode("utf-16-le")


def swap_arsc(data):
    buf = bytearray(data)
    _, hsize, _ = struct.unpack_from("<HHI", buf, 0)
    pos = hsize
    while pos < len(buf):
        ctype, chs, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0200:  # package
            type_strings = struct.unpack_from("<I", buf, pos + 268)[0]
            sp = pos + type_strings
            count, = struct.unpack_from("<I", buf, sp + 8)
            sp_hs = struct.unpack_from("<H", buf, sp + 2)[0]
            offs = sp + sp_hs
            names = [pool_string(buf, sp, i) for i in range(count)]
            if names[ATTR - 1:ATTR] != ["attr"] or names[ANIM - 1:ANIM] != ["anim"]:
                sys.exit(f"prepare: public.xml must pin anim at 0x7f{ATTR:02x}.... and attr at 0x7f{ANIM:02x}....; types are {names}")
            a, b = offs + 4 * (ATTR - 1), offs + 4 * (ANIM - 1)
            va, vb = struct.unpack_from("<I", buf, a)[0], struct.unpack_from("<I", buf, b)[0]
            struct.pack_into("<I", buf, a, vb)
            struct.pack_into("<I", buf, b, va)
            q = pos + chs
            while q < pos + csize:
                t2, hs2, s2 = struct.unpack_from("<HHI", buf, q)
                if t2 in (0x0201, 0x0202):
                    tid = buf[q + 8]
                    buf[q + 8] = ANIM if tid == ATTR else ATTR if tid == ANIM else tid
                if t2 == 0x0201:
                    count, start = struct.unpack_from("<II", buf, q + 12)
                    flags = buf[q + 9]
                    for i in range(count):
                        if flags & 0x01:  # sparse: u16 idx, u16 offset/4
                            eo = struct.unpack_from("<H", buf, q + hs2 + 4 * i + 2)[0] * 4
                        else:
                            eo = struct.unpack_from("<I", buf, q + hs2 + 4 * i)[0]
                            if eo == 0xFFFFFFFF:
                                continue
                        e = q + start + eo
                        esize, eflags = struct.unpack_from("<HH", buf, e)
                        if eflags & 0x0001:
                            swap_ref(buf, e + 8)
                            n = struct.unpack_from("<I", buf, e + 12)[0]
                            m = e + esize
                            for _ in range(n):
                                swap_ref(buf, m)
                                swap_res_value(buf, m + 4)
                                m += 12
                        else:
                            swap_res_value(buf, e + esize)
                q += s2
        pos += csize
    return bytes(buf)


def swap_xml(data):
    buf = bytearray(data)
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        ctype, chs, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0180:
            for i in range((csize - chs) // 4):
                swap_ref(buf, pos + chs + 4 * i)
        elif ctype == 0x0102:
            ext = pos + chs
            astart, asize, acount = struct.unpack_from("<HHH", buf, ext + 8)
            for i in range(acount):
                swap_res_value(buf, ext + astart + i * asize + 12)
        elif ctype == 0x0104:
            swap_res_value(buf, pos + chs + 4)
        pos += csize
    return bytes(buf)


def swap_apk(apk):
    tmp = apk + ".tmp"
    with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, "w") as zout:
        for info in zin.infolist():
            data = zin.read(info)
            if info.filename == "resources.arsc":
                data = swap_arsc(data)
            elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
                data = swap_xml(data)
            zout.writestr(info, data)
    os.replace(tmp, apk)


def lib_package(aar_dir):
    m = re.search(r'package="([^"]+)"', open(os.path.join(aar_dir, "AndroidManifest.xml"), encoding="utf-8").read())
    return m.group(1)


def write_r(symbols, gen_r, aar_dirs):
    """symbols: lines of the app's R.txt (after the swap). Writes full app R classes and library R classes."""
    table = {}
    for line in symbols:
        kind, typ, name, value = line.split(" ", 3)
        table[(typ, name)] = (kind, value)
    shutil.rmtree(gen_r, ignore_errors=True)

    def emit(pkg, entries, final):
        d = os.path.join(gen_r, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        mod = "public static final " if final else "public static "
        types = {}
        for (typ, name), (kind, value) in entries:
            types.setdefault(typ, []).append((kind, name, value))
        out = [f"package {pkg};\n", "public final class R {"]
        for typ in sorted(types):
            out.append(f"  public static final class {typ} {{")
            for kind, name, value in types[typ]:
                if kind == "int[]":
                    out.append(f"    {mod}int[] {name} = {value};")
                else:
                    out.append(f"    {mod}int {name} = {value};")
            out.append("  }")
        out.append("}\n")
        open(os.path.join(d, "R.java"), "w", encoding="utf-8").write("\n".join(out))

    for pkg in APP_PACKAGES:
        emit(pkg, list(table.items()), True)
    seen = set(APP_PACKAGES)
    for aar in aar_dirs:
        rtxt = os.path.join(aar, "R.txt")
        if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        pkg = lib_package(aar)
        if pkg in seen:
            continue
        seen.add(pkg)
        entries = []
        for line in open(rtxt, encoding="utf-8"):
            parts = line.split(" ", 3)
            if len(parts) < 3:
                continue
            key = (parts[1], parts[2])
            if key in table:
                entries.append((key, table[key]))
            elif key == ("styleable", "ColorStateListItem_android_lStar") and ("styleable", "ColorStateListItem_lStar") in table:
                # android:lStar is not in the API 29 framework aapt links against: read the app attr's slot
                entries.append((key, table[("styleable", "ColorStateListItem_lStar")]))
        emit(pkg, entries, False)


def link_resources(aar_dirs):
    res_root = os.path.join(T, "res")
    os.makedirs(res_root, exist_ok=True)
    dirs = []
    app_res = os.path.join(ROOT, "src/main/res")
    if os.path.isdir(app_res):
        copy_res(app_res, os.path.join(res_root, "app"), False)
        dirs.append(os.path.join(res_root, "app"))
    for aar in aar_dirs:
        src = os.path.join(aar, "res")
        if not os.path.isdir(src) or not os.listdir(src):
            continue
        dst = os.path.join(res_root, os.path.basename(aar))
        stamp = dst + ".done"
        if not os.path.exists(stamp):
            copy_res(src, dst, True)
            open(stamp, "w").close()
        dirs.append(dst)
    apk = os.path.join(T, "resources.ap_")
    rtxt_dir = os.path.join(T, "aapt-r")
    shutil.rmtree(rtxt_dir, ignore_errors=True)
    os.makedirs(rtxt_dir)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST,
           "-I", FRAMEWORK, "-J", rtxt_dir, "--output-text-symbols", rtxt_dir, "-F", apk]
    for d in dirs:
        cmd += ["-S", d]
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        cmd += ["-A", os.path.join(ROOT, "src/main/assets")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stderr[-20000:])
        if os.environ.get("KEEP_LAST_R") and os.path.isdir(os.path.join(T, "gen-src/r")):
            print("prepare: aapt failed, compiling against the last R classes (KEEP_LAST_R)")
            return
        sys.exit("prepare: aapt failed")
    swap_apk(apk)
    symbols = [re.sub(r"0x7f0[14][0-9a-f]{4}", lambda m: "0x%08x" % swap_id(int(m.group(0), 16)), l.rstrip("\n"))
               for l in open(os.path.join(rtxt_dir, "R.txt"), encoding="utf-8") if l.strip()]
    write_r(symbols, os.path.join(T, "gen-src/r"), aar_dirs)
    print(f"prepare: linked {len(dirs)} resource folders into {apk}")


def test_config():
    d = os.path.join(T, "test-classes/com/android/tools")
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "test_config.properties"), "w").write(
        f"android_merged_manifest={MANIFEST}\nandroid_resource_apk={os.path.join(T, 'resources.ap_')}\n"
        f"android_custom_package=com.valrarex.input\n")


def main():
    pats = read_leftout(sys.argv[1] if len(sys.argv) > 1 else "build/leftout.txt")
    copy_sources([p for p in pats if not p.startswith("stubs/")])
    copy_stubs([p for p in pats if p.startswith("stubs/")])
    aars = unpack_aars()
    unpack_test_aars()
    link_resources(aars)
    test_config()


if __name__ == "__main__":
    main()
