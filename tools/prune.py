#!/usr/bin/env python3
"""Recomputes the build's exclusion list (pom.xml, between excluded:begin and excluded:end).

Starts from every file of src/main/java, compiles (mvn -o compile: kotlinc, then javac), moves each
file that has a compile error into the list, and repeats until the build compiles. Run it after a
gap is filled: files that now compile leave the list. Errors outside src/main/java (stubs/, R) stop
it, as no exclusion can mend them."""
import os, re, subprocess, sys

POM = "pom.xml"
BEGIN, END = "<!-- excluded:begin -->", "<!-- excluded:end -->"
SRC = os.path.abspath("target/src-main") + "/"
ERROR = re.compile(r"^\[ERROR\] (?:file://)?(/[^\s:]+\.(?:kt|java))[:\s]")


def write_list(paths):
    with open(POM, encoding="utf-8") as f:
        pom = f.read()
    start, end = pom.index(BEGIN) + len(BEGIN), pom.index(END)
    indent = pom[pom.rfind("\n", 0, start) + 1:pom.index(BEGIN)]
    lines = "".join("\n%s<exclude name=\"%s\"/>" % (indent, p) for p in sorted(paths))
    with open(POM, "w", encoding="utf-8") as f:
        f.write(pom[:start] + lines + "\n" + indent + pom[end:])


def compile_errors():
    out = subprocess.run(["mvn", "-o", "-B", "compile"], capture_output=True, text=True).stdout
    files, other = set(), []
    for line in out.splitlines():
        m = ERROR.match(line)
        if not m:
            continue
        if m.group(1).startswith(SRC):
            files.add(m.group(1)[len(SRC):])
        else:
            other.append(line)
    ok = "BUILD SUCCESS" in out
    return ok, files, other, out


def main():
    excluded = set()
    if "--keep" in sys.argv:
        with open(POM, encoding="utf-8") as f:
            excluded = set(re.findall(r'<exclude name="([^"]+)"/>', f.read()))
    write_list(excluded)
    while True:
        ok, files, other, out = compile_errors()
        if ok:
            print("compiles; %d files excluded" % len(excluded))
            return 0
        if not files:
            sys.stdout.write(out[-6000:] if not other else "\n".join(other[:50]) + "\n")
            return 1
        excluded |= files
        print("+%d excluded (%d)" % (len(files), len(excluded)), flush=True)
        write_list(excluded)


if __name__ == "__main__":
    sys.exit(main())
