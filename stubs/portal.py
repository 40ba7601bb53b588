#!/usr/bin/env python3
"""Stand-in for the portal server, for running this library here: python3 stubs/portal.py PORT
[DATA_FILE] [FOLDER]. HTTP on 127.0.0.1, state in memory. An API call is named by its path's last
part; DATA_FILE answers fixed ones. Other GETs serve files under FOLDER."""
import email, email.policy, itertools, json, os, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

here = os.path.dirname(os.path.abspath(__file__))
data = json.load(open(sys.argv[2] if len(sys.argv) > 2 else here + "/portal.json"))
folder = sys.argv[3] if len(sys.argv) > 3 else here + "/portal"
channels = {c["id"]: c for c in data["channels"]}
data["getClienttplData"] = data["getChannelList"] = {"list": [c for c in data["channels"] if "parent" not in c]}
messages, credits, subscriptions, ids = {}, [], [], itertools.count(1)


def answer(name, p, files, host):
    """The payload of an API call: a dict, or False for success false."""
    m = messages.get(p.get("id"), False)
    if name in ("addAppMessageBorad", "editAppMessageBorad"):
        m = m if name[0] == "e" else {"id": str(next(ids)), "reply": ""}
        if not (m and p.get("title", m.get("title")) and p.get("content", m.get("content"))):
            return False
        m.update((k, p[k]) for k in ("title", "content") if k in p)
        messages[m["id"]] = m
    elif name == p.get("id"):  # deleteAppMessageBorad/ID
        m = messages.pop(name, False)
    elif name == "upload":
        file = os.path.basename(files["file"].get_filename())
        os.makedirs(folder + "/upload", exist_ok=True)
        open(folder + "/upload/" + file, "wb").write(files["file"].get_content())
        m = {"url": "http://%s/upload/%s" % (host, file)}
    elif name == "subscribe":
        m = p.get("channelId") in channels and not subscriptions.append(p) and {}
    elif name == "openApp":  # the first rule is the one for opening the app
        m = not credits.append(dict(data["display"]["list"][0], user=p.get("userId"))) and {}
    found = [m for m in reversed(messages.values()) if p.get("keyword", "") in m["title"] + m["content"]]
    mine = [c for c in credits if c["user"] == p.get("userId")]
    return {"getAppMessageBoradList": {"list": found}, "getAppMessageBoradSearchList": {"list": found},
            "appMessageBoradStatistics": {"total": len(messages), "replied": sum(1 for m in messages.values() if m["reply"])},
            "getChannelById": channels.get(p.get("id"), False),
            "getChildChannelListByCode": {"children": [c for c in data["channels"] if c.get("parent") == p.get("code")]},
            "list": {"list": mine}, "query": {"points": sum(c["points"] for c in mine)}
            }.get(name, data.get(name, m))


class Portal(BaseHTTPRequestHandler):
    def do_GET(self, body=b""):
        url, kind, files = urlsplit(self.path), self.headers.get("Content-Type", ""), {}
        p = dict(parse_qsl(url.query))
        if kind.startswith("multipart/"):
            form = email.message_from_bytes(b"Content-Type: %s\r\n\r\n%s" % (kind.encode(), body), policy=email.policy.HTTP)
            files = {f.get_param("name", header="content-disposition"): f for f in form.iter_parts()}
        else:
            p.update(parse_qsl(body.decode()))
        code, out = 404, b"not found"  # neither an API call nor a file
        if url.path.split("/")[1].endswith("api"):
            result = answer(url.path.rsplit("/", 1)[1], p, files, self.headers["Host"])
            code, out = 200, json.dumps({"success": result is not False, **(result or {})}).encode()
        elif self.command == "GET" and ".." not in url.path and os.path.isfile(folder + url.path):
            code, out = 200, open(folder + url.path, "rb").read()
        self.send_response(code)
        self.send_header("Content-Length", str(len(out)))
        self.end_headers()
        self.wfile.write(out)

    def do_POST(self):
        self.do_GET(self.rfile.read(int(self.headers.get("Content-Length", 0))))


ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Portal).serve_forever()
