#!/usr/bin/env python3
"""Stand-in for the prediction process that PredictServiceImpl calls on 127.0.0.1:30000.

It is not the real forecasting model, only a small working replacement for it, written from the
protocol that PredictServiceImpl.getPredictData speaks: the service sends a JSON object
{"object": [counts]} followed by the text "over" and leaves the connection open; this answers one
line holding a JSON array of forecasts and closes the connection, one connection after another.

The counts are hourly entries (or exits), oldest first, the last being the hour before the one to
forecast. Each run of 73 consecutive counts gives one forecast, for the hour after the run: the
mean of the counts at that hour on the three days before, rounded to a whole number. So 73 counts
give one forecast and 72 + k counts give k.

Start it with: python3 stubs/predict_server.py [port]   (the port defaults to 30000)
"""
import json
import socket
import sys

HOST = "127.0.0.1"
PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 30000
DAY = 24
RUN = 3 * DAY + 1
END = b"over"


def forecast(counts):
    return [round(sum(counts[i + 1 + day * DAY] for day in range(3)) / 3)
            for i in range(len(counts) - RUN + 1)]


def handle(conn):
    data = b""
    while not data.endswith(END):
        chunk = conn.recv(4096)
        if not chunk:
            return
        data += chunk
    counts = json.loads(data[:-len(END)].decode("utf-8"))["object"]
    conn.sendall((json.dumps(forecast(counts)) + "\n").encode("utf-8"))


def main():
    with socket.create_server((HOST, PORT)) as server:
        while True:
            conn, _ = server.accept()
            with conn:
                handle(conn)


if __name__ == "__main__":
    main()
