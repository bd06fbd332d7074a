#!/usr/bin/env python3
"""Local stand-in for the Streamz app's backend API.

The real backend can't be had, so this small server answers the same endpoints
the app calls, with made-up data read from data.json (categories, channels,
slides, highlights, app settings and the ad config). Every "{base}" in the
data is replaced by http://127.0.0.1:<port> when answering.

Python 3.11 standard library only. Listens on 127.0.0.1.
    python3 api_server.py [--port 8089] [--data data.json]
"""
import argparse
import base64
import json
import os
import re
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
LOGO = os.path.join(HERE, "..", "..", "src", "main", "res", "drawable", "logo_si.png")
CHUNK = 64 * 1024
PATTERN = bytes(range(256)) * (CHUNK // 256)  # apk body: this block repeated

DATA = {}  # loaded data.json, with {base} already substituted


def load_data(path, base):
    with open(path, encoding="utf-8") as f:
        return json.loads(f.read().replace("{base}", base))


def b64(obj):
    """JSON-encode obj and base64 it, as the app expects in {"data": ...}."""
    return base64.b64encode(json.dumps(obj).encode()).decode()


def list_entry(ch):
    return {"img": ch.get("img", DATA["base"] + "/img/" + ch["slug"] + ".png"),
            "title": ch["title"], "slug": ch["slug"], "cat": ch["cat"],
            "channelType": ch["type"]}


def channel_by_slug(slug):
    return next((c for c in DATA["channels"] if c["slug"] == slug), None)


def channel_detail(ch):
    d = list_entry(ch)
    related = [list_entry(c) for c in DATA["channels"]
               if c["cat"] == ch["cat"] and c["slug"] != ch["slug"]]
    return {"img": d["img"], "title": ch["title"], "url": ch["url"], "cat": ch["cat"],
            "type": ch["type"], "cast": ch.get("cast", 0), "swift": 0, "hallow": 0,
            "url1": ch.get("url1", ""), "body": b64(ch.get("body", {})),
            "header": b64(ch.get("header", {})), "related": related}


def media_playlist(name):
    return ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n"
            "#EXT-X-MEDIA-SEQUENCE:0\n"
            f"#EXTINF:10.0,\n{DATA['base']}/media/{name}/seg0.ts\n"
            f"#EXTINF:10.0,\n{DATA['base']}/media/{name}/seg1.ts\n"
            "#EXT-X-ENDLIST\n")


class Handler(BaseHTTPRequestHandler):
    server_version = "StreamzStub/1.0"

    def log_message(self, fmt, *args):
        sys.stderr.write("%s %s\n" % (self.command, self.path))

    def do_GET(self):
        self.handle_request({})

    def do_HEAD(self):
        self.handle_request({})

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length).decode("utf-8", "replace") if length else ""
        self.handle_request(parse_qs(body))

    def send(self, body, ctype="text/plain; charset=utf-8", status=200, headers=None):
        if isinstance(body, str):
            body = body.encode()
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        for k, v in (headers or {}).items():
            self.send_header(k, v)
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def send_json(self, obj):
        self.send(json.dumps(obj), "application/json")

    def handle_request(self, form):
        url = urlsplit(self.path)
        params = {k: v[0] for k, v in parse_qs(url.query).items()}
        params.update({k: v[0] for k, v in form.items()})
        path = url.path
        if path.startswith("/api/"):
            return self.api(path[len("/api/"):], params)
        if path == "/live/ad.json":
            return self.send_json(DATA["ad"])
        m = re.fullmatch(r"/media/([\w.-]+)\.m3u8", path)
        if m:
            return self.send(media_playlist(m.group(1)), "application/vnd.apple.mpegurl")
        m = re.fullmatch(r"/red/([\w.-]+)\.json", path)
        if m:
            ch = channel_by_slug(m.group(1))
            if ch:
                return self.send_json({"name": ch["title"], "link": ch["url"]})
        if path == "/resolve/url":
            ch = channel_by_slug(params.get("id", "")) or DATA["channels"][0]
            return self.send(base64.b64encode(ch["url"].encode()).decode())
        if path == "/resolve/wms":
            return self.send("server_time=1/1/2030 12:00:00 AM"
                             "&hash_value=c3R1Ynp0b2tlbg==&validminutes=120")
        if path.startswith("/img/"):
            if os.path.isfile(LOGO):
                with open(LOGO, "rb") as f:
                    return self.send(f.read(), "image/png")
        if path == "/apk/streamz.apk":
            return self.send_apk()
        self.send("not found\n", status=404)

    def api(self, name, params):
        if name == "app.php":
            return self.send_json({"data": b64(DATA["app"])})
        if name == "home.php":
            by_slug = {c["slug"]: c for c in DATA["channels"]}
            home = {"slider": DATA["slides"],
                    "trending": [list_entry(by_slug[s]) for s in DATA["trending"]],
                    "cats": DATA["categories"]}
            return self.send_json({"data": b64(home)})
        if name == "get_catdata.php":
            cat = params.get("cat")
            if not cat:
                return self.send("Access Denied")
            chans = [list_entry(c) for c in DATA["channels"] if c["cat"] == cat]
            return self.send_json({"data": b64(chans)})
        if name == "get_channel.php":
            ch = channel_by_slug(params.get("slug", ""))
            if not ch:
                return self.send("Access Denied")
            return self.send_json({"data": b64(channel_detail(ch))})
        if name == "highlights.php":
            return self.send_json({"data": b64(DATA["highlights"])})
        self.send("Not Found")

    def send_apk(self):
        size = DATA["apk_size"]
        start, status = 0, 200
        m = re.fullmatch(r"bytes=(\d+)-(\d*)", self.headers.get("Range", "").strip())
        end = size - 1
        if m:
            start = int(m.group(1))
            if m.group(2):
                end = min(int(m.group(2)), size - 1)
            if start >= size or start > end:
                self.send_response(416)
                self.send_header("Content-Range", f"bytes */{size}")
                self.send_header("Content-Length", "0")
                self.end_headers()
                return
            status = 206
        self.send_response(status)
        self.send_header("Content-Type", "application/vnd.android.package-archive")
        self.send_header("Content-Length", str(end - start + 1))
        self.send_header("Accept-Ranges", "bytes")
        self.send_header("Content-Disposition", 'attachment; filename="streamz.apk"')
        if status == 206:
            self.send_header("Content-Range", f"bytes {start}-{end}/{size}")
        self.end_headers()
        if self.command == "HEAD":
            return
        pos = start
        try:
            while pos <= end:
                off = pos % CHUNK
                n = min(CHUNK - off, end - pos + 1)
                self.wfile.write(PATTERN[off:off + n])
                pos += n
        except (BrokenPipeError, ConnectionResetError):
            pass  # client paused or cancelled the download


def main():
    ap = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    ap.add_argument("--port", type=int,
                    default=int(os.environ.get("STREAMZ_API_PORT", "8089")))
    ap.add_argument("--data", default=os.path.join(HERE, "data.json"))
    args = ap.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    port = server.server_address[1]
    base = f"http://127.0.0.1:{port}"
    DATA.update(load_data(args.data, base))
    DATA["base"] = base
    print(f"api server listening on {base}", flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
