#!/usr/bin/env python3
"""Flattens the dependency graph of tools/direct.txt into pom.xml (between the LOCK markers).

Plain Maven cannot resolve the androidx graph (exact version ranges, AAR-only artifacts named
as jar), so every node is listed as a direct dependency with its real type, the highest
version seen for each group:artifact (dependencyManagement entries of the graph's POMs count
as constraints), and a *:* exclusion. Rerun only when direct.txt changes:  python3 tools/relock.py
"""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = "https://repo1.maven.org/maven2"
CACHE = os.path.expanduser("~/.cache/relock")
HERE = os.path.dirname(os.path.abspath(__file__))
POM = os.path.join(HERE, "..", "pom.xml")


def fetch(g, a, v, ext="pom"):
    path = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    local = os.path.join(CACHE, path)
    if not os.path.exists(local):
        os.makedirs(os.path.dirname(local), exist_ok=True)
        with urllib.request.urlopen(f"{REPO}/{path}") as r:
            open(local, "wb").write(r.read())
    return open(local, "rb").read()


def strip(tag):
    return tag.split("}")[-1]


def child(e, name):
    for c in e:
        if strip(c.tag) == name:
            return c
    return None


def text(e, name, default=None):
    c = child(e, name) if e is not None else None
    return c.text.strip() if c is not None and c.text else default


class Pom:
    cache = {}

    @classmethod
    def get(cls, g, a, v):
        key = (g, a, v)
        if key not in cls.cache:
            cls.cache[key] = Pom(g, a, v)
        return cls.cache[key]

    def __init__(self, g, a, v):
        root = ET.fromstring(fetch(g, a, v))
        self.g, self.a, self.v = g, a, v
        par = child(root, "parent")
        self.parent = None
        if par is not None:
            self.parent = Pom.get(text(par, "groupId"), text(par, "artifactId"), text(par, "version"))
        self.props = dict(self.parent.props) if self.parent else {}
        props = child(root, "properties")
        if props is not None:
            for p in props:
                self.props[strip(p.tag)] = (p.text or "").strip()
        self.props.update({"project.groupId": g, "project.version": v, "project.artifactId": a,
                           "pom.version": v, "version": v, "groupId": g})
        self.packaging = text(root, "packaging", "jar")
        self.managed = dict(self.parent.managed) if self.parent else {}
        dm = child(root, "dependencyManagement")
        if dm is not None and child(dm, "dependencies") is not None:
            for d in child(dm, "dependencies"):
                dg, da, dv = (self.sub(text(d, k)) for k in ("groupId", "artifactId", "version"))
                if text(d, "scope") == "import":
                    self.managed.update(Pom.get(dg, da, clean(dv)).managed)
                else:
                    self.managed[(dg, da)] = clean(dv)
        self.deps = []
        ds = child(root, "dependencies")
        if ds is not None:
            for d in ds:
                dg, da = self.sub(text(d, "groupId")), self.sub(text(d, "artifactId"))
                dv = self.sub(text(d, "version")) or self.managed.get((dg, da))
                scope = text(d, "scope", "compile")
                if text(d, "optional") == "true" or scope in ("test", "provided", "system") or not dv:
                    continue
                self.deps.append((dg, da, clean(dv), text(d, "type", "jar")))

    def sub(self, s):
        for _ in range(5):
            if s and "${" in s:
                s = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
        return s


def clean(v):
    if v is None:
        return None
    v = v.strip()
    m = re.match(r"^[\[\(]([^,\]\)]*)(,([^\]\)]*))?[\]\)]$", v)
    if m:
        return m.group(1) or m.group(3)
    return v


def vkey(v):
    # A qualifier (beta01, rc1) sorts below the release it precedes.
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r"[.\-]", v)] + [(-0.5, "")]


def resolve(direct):
    chosen, types, scope, constraints = {}, {}, {}, {}
    order = []
    changed = True
    while changed:
        changed = False
        seen = set()
        queue = [(g, a, v, t, s) for g, a, v, t, s in direct]
        while queue:
            g, a, v, t, s = queue.pop(0)
            ga = (g, a)
            best = chosen.get(ga)
            for cand in (v, constraints.get(ga)):
                if cand and (best is None or vkey(cand) > vkey(best)):
                    best = cand
            if chosen.get(ga) != best:
                chosen[ga] = best
                changed = True
            if ga not in order:
                order.append(ga)
            if t == "aar":
                types[ga] = "aar"
            if scope.get(ga) != "compile":
                scope[ga] = s
            if (ga, s) in seen:
                continue
            seen.add((ga, s))
            pom = Pom.get(g, a, chosen[ga])
            if pom.packaging == "aar":
                types[ga] = "aar"
            for k, cv in pom.managed.items():
                if cv and (k not in constraints or vkey(cv) > vkey(constraints[k])) and k[0].startswith("androidx"):
                    constraints[k] = cv
            for dg, da, dv, dt in pom.deps:
                queue.append((dg, da, dv, dt, "provided" if s == "provided" else ("test" if s == "test" else "compile")))
    return order, chosen, types, scope


PINS = {}
# Kotlin 2 holds these in kotlin-stdlib; their old jars would only repeat its classes.
SKIP = {("org.jetbrains.kotlin", "kotlin-stdlib-jdk7"), ("org.jetbrains.kotlin", "kotlin-stdlib-jdk8"),
        ("org.jetbrains.kotlin", "kotlin-stdlib-common")}


def main():
    direct = []
    for line in open(os.path.join(HERE, "direct.txt")):
        line = line.split("#")[0].strip()
        if line:
            g, a, v, t, s, *pin = line.split(":")
            direct.append((g, a, v, t, s))
            if pin:
                PINS[(g, a)] = v
    order, chosen, types, scope = resolve(direct)
    out = []
    for g, a in sorted(order):
        if (g, a) in SKIP:
            continue
        v = PINS.get((g, a), chosen[(g, a)])
        pom = Pom.get(g, a, v)
        # Kotlin-multiplatform roots only point at their -android/-jvm artifact.
        if any(dg == g and da in (a + "-android", a + "-jvm") for dg, da, _, _ in pom.deps):
            continue
        if pom.packaging == "pom":
            continue
        t = types.get((g, a), "jar")
        if t not in ("aar", "jar"):
            t = "jar"
        out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                   f"<type>{t}</type><scope>{scope[(g, a)]}</scope>"
                   f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    pom = open(POM).read()
    start, end = "<!-- LOCK START -->", "<!-- LOCK END -->"
    i, j = pom.index(start) + len(start), pom.index(end)
    open(POM, "w").write(pom[:i] + "\n" + "\n".join(out) + "\n    " + pom[j:])
    print(f"{len(out)} locked dependencies")


if __name__ == "__main__":
    sys.exit(main())
