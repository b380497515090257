"""Replaces each @macro/NAME in an AAR's res/ by that macro's value and drops the <macro> elements
(the aapt2 of Android 10 does not know them)."""
import pathlib, re, sys

res = pathlib.Path(sys.argv[1])
files = list(res.rglob("*.xml"))
macros = {}
for f in files:
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read_text()):
        macros[name] = value
if macros:
    for f in files:
        text = f.read_text()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], new)
        if new != text:
            f.write_text(new)
