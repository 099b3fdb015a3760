#!/usr/bin/env python3
"""Try-compiles the main code and prints the compile errors per file, most first.

  python3 build/try_compile.py                 every file of src/main/java (nothing left out)
  python3 build/try_compile.py --leftout       with build/leftout.txt as the build uses it
  python3 build/try_compile.py --out P [P ...] with these paths or patterns left out (and nothing else)
  -v also prints each error; --missing also counts the unresolved names;
  --dir D builds in D instead of target (for try-compiles side by side).
While src/main/res does not link, it compiles against the last R classes that linked.

Kotlin is compiled first, Java after it: Java's errors show once the Kotlin side compiles.
"""
import collections, glob, os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))


def compile_errors(leftout, build_dir="target"):
    build_dir = os.path.join(ROOT, build_dir)
    gen = os.path.join(build_dir, "gen-src/java") + "/"
    r = subprocess.run(["mvn", "-q", "-B", "compile", f"-Dleftout={leftout}", f"-Dbuild.dir={build_dir}"],
                       cwd=ROOT, capture_output=True, text=True, env=dict(os.environ, KEEP_LAST_R="1", MAVEN_OPTS=os.environ.get("MAVEN_OPTS", "-Xmx2500m")))
    errors = []
    for line in (r.stdout + r.stderr).splitlines():
        m = re.match(r"\[ERROR\] (/\S+?\.(?:kt|java)):? ?\[?\(?(\d+)[,:] ?(\d+)\)?\]? (.*)", line)
        if m:
            path = m.group(1).replace(gen, "src/main/java/")
            if "/gen-src/stubs/" in path:  # back to stubs/<sdk>/...
                rel = path.split("/gen-src/stubs/", 1)[1]
                path = next(iter(glob.glob(os.path.join(ROOT, "stubs/*", rel))), path)
            path = path.replace(ROOT + "/", "")
            errors.append((path, int(m.group(2)), m.group(4)))
    return r.returncode, errors


def main():
    args = sys.argv[1:]
    verbose = "-v" in args
    leftout = "none"
    tmp = None
    build_dir = args[args.index("--dir") + 1] if "--dir" in args else "target"
    os.makedirs(os.path.join(ROOT, build_dir), exist_ok=True)
    if "--leftout" in args:
        leftout = "build/leftout.txt"
    elif "--out" in args:
        pats = [a for a in args[args.index("--out") + 1:] if not a.startswith("-")]
        tmp = tempfile.NamedTemporaryFile("w", suffix=".txt", delete=False, dir=os.path.join(ROOT, build_dir))
        tmp.write("\n".join(p.replace("src/main/java/", "") for p in pats) + "\n")
        tmp.close()
        leftout = os.path.relpath(tmp.name, ROOT)
    rc, errors = compile_errors(leftout, build_dir)
    per_file = collections.Counter(e[0] for e in errors)
    for path, n in per_file.most_common():
        print(f"{n:6} {path}")
        if verbose:
            for p, line, msg in errors:
                if p == path:
                    print(f"         {line}: {msg}")
    if "--missing" in args:
        names = collections.Counter(m.group(1) for _, _, msg in errors
                                    for m in [re.search(r"Unresolved reference '?([\w.]+)'?|cannot find symbol.*?(?:class|variable) (\w+)", msg)] if m and m.group(1))
        for name, n in names.most_common(200):
            print(f"  missing {n:5} {name}")
    print(f"{len(errors)} errors in {len(per_file)} files" + ("" if errors or rc == 0 else " (the build failed before compiling: run mvn compile to see why)"))
    if tmp:
        os.unlink(tmp.name)


if __name__ == "__main__":
    main()
