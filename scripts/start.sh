#!/usr/bin/env bash
# Starts the app in its host, Robolectric, from the manifest's launcher activity, with the upload server's
# stand-in on 127.0.0.1:8765; prints the texts of each screen and writes its screenshot to screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
python3 stubs/report_server.py 8765 &
server=$!
trap 'kill $server' EXIT
mvn -q -B test -Dtest=AppTour -Dsurefire.failIfNoSpecifiedTests=false
