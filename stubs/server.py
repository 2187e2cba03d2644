# Stand-in for the merchant and data servers: answers each GET and POST with 200 and
# JSON of the query's fields, the path and the posted body.
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qsl, urlsplit


class Handler(BaseHTTPRequestHandler):
    def answer(self, body=""):
        url = urlsplit(self.path)
        data = dict(parse_qsl(url.query), path=url.path, body=body)
        out = json.dumps(data, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Length", str(len(out)))
        self.end_headers()
        self.wfile.write(out)

    def do_GET(self):
        self.answer()

    def do_POST(self):
        self.answer(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8"))


HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
