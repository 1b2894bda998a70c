#!/usr/bin/env bash
# Starts the feedback server and the data-saving proxy (StubServers.java) in the background on
# 127.0.0.1:8089 and :8090, logs to target/stub-servers.log, and waits until both listen.
cd "$(dirname "$0")/../.."
mkdir -p target
java stubs/server/StubServers.java > target/stub-servers.log 2>&1 &
echo $! > target/stub-servers.pid
for _ in $(seq 60); do
  if (exec 3<>/dev/tcp/127.0.0.1/8089) 2>/dev/null && (exec 3<>/dev/tcp/127.0.0.1/8090) 2>/dev/null; then
    echo "stub servers listening (pid $(cat target/stub-servers.pid), log target/stub-servers.log)"
    exit 0
  fi
  sleep 0.5
done
echo "stub servers did not start:" >&2; cat target/stub-servers.log >&2; exit 1
