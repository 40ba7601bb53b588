#!/usr/bin/env python3
"""Stand-in for the portal server, for running this library here: plain HTTP on 127.0.0.1.

python3 stubs/portal.py PORT [DATA_FILE] [FOLDER]
State is kept in memory; answers are computed from the requests and DATA_FILE. Any other GET
serves the file at its path under FOLDER, where uploaded images are saved too.
"""
import email, email.policy, itertools, json, os, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

here = os.path.dirname(os.path.abspath(__file__))
data = json.load(open(sys.argv[2] if len(sys.argv) > 2 else here + "/portal.json"))
folder = sys.argv[3] if len(sys.argv) > 3 else here + "/portal"
channels = {c["id"]: c for c in data["channels"]}
top = [c for c in data["channels"] if not c.get("parent")]
messages, credits, subscriptions, ids = {}, [], [], itertools.count(1)


def answer(name, p, files, host):
    """The payload for the API call named by the path's last part: a dict, False, or None."""
    mine = [c for c in credits if c["user"] == p.get("userId")]
    if name.startswith("deleteAppMessageBorad"):
        return messages.pop(name[21:], None) is not None and {}
    if name in ("addAppMessageBorad", "editAppMessageBorad"):
        m = messages.get(p.get("id")) if name[0] == "e" else {"id": str(next(ids)), "reply": ""}
        if m is None or not (p.get("title", m.get("title")) and p.get("content", m.get("content"))):
            return False
        m.update((k, p[k]) for k in ("title", "content") if k in p)
        messages[m["id"]] = m
        return {"id": m["id"]}
    if name == "getAppMessageBoradContent":
        return messages.get(p.get("id"), False)
    if name in ("getAppMessageBoradList", "getAppMessageBoradSearchList"):
        k = p.get("keyword", "")
        return {"list": [m for m in reversed(messages.values()) if k in m["title"] + m["content"]]}
    if name == "appMessageBoradStatistics":
        return {"total": len(messages), "replied": sum(1 for m in messages.values() if m["reply"])}
    if name == "upload" and "file" in files:
        file, body = files["file"]
        os.makedirs(folder + "/upload", exist_ok=True)
        open(folder + "/upload/" + file, "wb").write(body)
        return {"url": "http://%s/upload/%s" % (host, file)}
    if name == "getChannelById":
        return channels.get(p.get("id"), False)
    if name == "getChildChannelListByCode":
        return {"children": [c for c in data["channels"] if c.get("parent") == p.get("code")]}
    if name == "subscribe":
        return p.get("channelId") in channels and not subscriptions.append(p) and {}
    if name == "openApp":  # the data file's first rule is the one for opening the app
        return not credits.append(dict(data["rules"][0], user=p.get("userId"))) and {}
    return {"getClienttplData": {"list": top}, "getChannelList": {"list": top},
            "getSiteInfo": data["site"], "getAppMessageBoradDomain": {"list": data["domains"]},
            "getAppMessageBoradLeaderList": {"list": data["leaders"]},
            "getAppMessageBoradDeptList": {"list": data["depts"]},
            "getAppMessageBoardType": {"list": data["types"]}, "list": {"list": mine},
            "query": {"points": sum(c["points"] for c in mine)},
            "display": {"list": data["rules"]}}.get(name)


class Portal(BaseHTTPRequestHandler):
    def do_GET(self, body=b""):
        url = urlsplit(self.path)
        p, files = dict(parse_qsl(url.query)), {}
        kind = self.headers.get("Content-Type", "")
        if kind.startswith("multipart/"):
            form = email.message_from_bytes(b"Content-Type: %s\r\n\r\n%s" % (kind.encode(), body),
                                            policy=email.policy.HTTP)
            for part in form.iter_parts():
                name = part.get_param("name", header="content-disposition")
                if part.get_filename():
                    files[name] = (os.path.basename(part.get_filename()), part.get_content())
                else:
                    p[name] = part.get_content()
        else:
            p.update(parse_qsl(body.decode()))
        result = None
        if url.path.split("/")[1].endswith("api"):
            result = answer(url.path.rsplit("/", 1)[1], p, files, self.headers["Host"])
        file = folder + url.path
        if result is None and self.command == "GET" and ".." not in file and os.path.isfile(file):
            return self.send(200, open(file, "rb").read())
        if result is None:
            return self.send(404, b"not found")
        self.send(200, json.dumps({"success": result is not False, **(result or {})}).encode())

    def do_POST(self):
        self.do_GET(self.rfile.read(int(self.headers.get("Content-Length", 0))))

    def send(self, code, body):
        self.send_response(code)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Portal).serve_forever()
