#!/usr/bin/env python3
"""A small stand-in for the app's upload server, written from its callers (app.request.ApiClient).

Usage: python3 stubs/report_server.py [PORT]        (default 8765, listens on 127.0.0.1 only)

POST to any path with a JSON body (the clean result the app uploads to AppConstants.API_URL)
answers {"code": "0", "msg": "ok", "data": {"id": ID}}, ID being the first 12 hex digits of the
SHA-1 of the body, so CleaningActivity / CleanEndActivity take their onResult path and show it.
A body that is not JSON answers {"code": "1", "msg": "bad json"} (the app's onError path).
GET /protocol.html answers a short page for AppConstants.PROTOCOL_URL.
With the server stopped the app's requests fail and it takes its failure path.
"""
import hashlib
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer


class Handler(BaseHTTPRequestHandler):

    def send_body(self, status, content_type, text):
        body = text.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", content_type + "; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        try:
            json.loads(body.decode("utf-8"))
            answer = {"code": "0", "msg": "ok", "data": {"id": hashlib.sha1(body).hexdigest()[:12]}}
        except ValueError:
            answer = {"code": "1", "msg": "bad json"}
        self.send_body(200, "application/json", json.dumps(answer))

    def do_GET(self):
        if self.path == "/protocol.html":
            self.send_body(200, "text/html", "<html><body><h3>用户协议与隐私协议</h3>"
                           "<p>清理数据只在本机处理，清理结果上传到本机的测试服务。</p></body></html>")
        else:
            self.send_body(404, "text/plain", "not found")


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    server = HTTPServer(("127.0.0.1", port), Handler)
    print("report server on http://127.0.0.1:%d/" % port, flush=True)
    server.serve_forever()
