#!/usr/bin/env python3
"""Stand-in for the audio control unit, a device these machines lack.

It speaks the unit's serial protocol on a pseudo-terminal whose serial side is linked at PATH:
    python3 stubs/control_unit.py PATH
Stopping it (Ctrl-C or SIGTERM) removes the link, as unplugging the unit would.

It prints each command it receives as received, and each reply and message it sends after
"sent ". A line on its standard input changes it:
    mic N FLAGS VOL BAT AUX   mic N (1 or 2): flags pair (30 no mic, 32 present, 31 muted at the
                              mic), volume, battery 0-100, and the channel it steers (1 Aux 1,
                              2 Aux 2, 3 or 4 USB); its status is sent at once
    name ROW TEXT             the channel name in register row 6 (Aux 1), 7 (Aux 2) or 8 (USB)
    raw TEXT                  sends TEXT and CR LF as they are
"""
import os
import pty
import select
import signal
import sys
import time
import tty

STATUS_PERIOD = 2.0


def hex_pair(value):
    return '%02X' % (value & 0xFF)


class ControlUnit:
    def __init__(self):
        self.registers = bytearray(256)
        # Row 1: master, Aux 1, Aux 2, (logged only), USB, each a signed byte.
        for address, value in ((0x10, -3), (0x11, -6), (0x12, -12), (0x13, 0), (0x14, 4)):
            self.registers[address] = value & 0xFF
        self.set_name(6, 'Lectern Mics')
        self.set_name(7, 'Ceiling')
        self.set_name(8, 'Laptop')
        self.registers[0x40] = 0x1F
        # Row 0, the unit: serial-number characters, two bytes, version, model, five bytes.
        self.registers[0x00:0x10] = b'A12345' + bytes([0x12, 0x34, 0x01, 0x23, 0x05,
                                                       0x0A, 0x0B, 0x0C, 0x0D, 0x0E])
        self.remote = bytearray(b'R67890' + bytes([0x56, 0x78, 0x02, 0x10, 0x04,
                                                   0x01, 0x02, 0x03, 0x04, 0x05]))
        self.pc_control = False
        # Per mic: flags pair, volume, battery, steered channel.
        self.mics = [['30', 0, 0, 1], ['30', 0, 0, 1]]

    def set_name(self, row, text):
        self.registers[row * 16:row * 16 + 16] = text.encode('ascii')[:16].ljust(16, b'\0')

    def row_reply(self, data):
        return ' ' + ' '.join(hex_pair(b) for b in data) + '>'

    def command(self, text):
        """Returns the reply to one whole command, or None."""
        letter, body = text[-1], text[:-1]
        if text == '10j':
            self.pc_control = not self.pc_control
            return 'On>' if self.pc_control else 'Off>'
        if letter == 'r' and body == 'FF':
            return self.row_reply(self.remote)
        if letter == 'r' and len(body) == 1:
            row = int(body, 16)
            return self.row_reply(self.registers[row * 16:row * 16 + 16])
        if letter == 'R':
            return ' 0x' + hex_pair(self.registers[int(body, 16)]) + '>'
        if letter == 'W':
            value, address = body.split(',')
            self.registers[int(address, 16)] = int(value, 16)
        elif letter == 'J':
            value, mic = body.split(',')
            self.mics[int(mic)][1] = int(value, 16)
        return None

    def status(self, index):
        flags, volume, battery, aux = self.mics[index]
        digit = str(index)
        pairs = [int(flags, 16), volume & 0xFF, battery & 0xFF, aux & 0xFF]
        checksum = (ord(digit) + sum(pairs)) & 0xFF
        return '%' + digit + ''.join(hex_pair(p) for p in pairs) + hex_pair(checksum) + '\r\n'

    def console(self, line):
        words = line.split(None, 2)
        if words and words[0] == 'mic':
            number, flags, volume, battery, aux = line.split()[1:]
            self.mics[int(number) - 1] = [flags, int(volume), int(battery), int(aux)]
            return self.status(int(number) - 1)
        elif words and words[0] == 'name':
            self.set_name(int(words[1]), words[2] if len(words) > 2 else '')
        elif words and words[0] == 'raw':
            return line.split(None, 1)[1] + '\r\n'
        return None


def main():
    if len(sys.argv) != 2:
        sys.exit('usage: control_unit.py PATH')
    path = sys.argv[1]
    master, slave = pty.openpty()
    tty.setraw(slave)
    os.set_blocking(master, False)
    if os.path.lexists(path):
        os.remove(path)
    os.symlink(os.ttyname(slave), path)

    def stop(signum, frame):
        raise KeyboardInterrupt
    signal.signal(signal.SIGTERM, stop)

    unit = ControlUnit()
    inputs = [master, sys.stdin.fileno()]
    pending = typed = ''
    next_status = time.monotonic() + STATUS_PERIOD

    def send(text, shown=True):
        try:
            os.write(master, text.encode('ascii'))
        except BlockingIOError:
            return
        if shown:
            print('sent ' + text.rstrip('\r\n'), flush=True)

    print('control unit on ' + path, flush=True)
    try:
        while True:
            ready, _, _ = select.select(inputs, [], [], max(0.0, next_status - time.monotonic()))
            if master in ready:
                for char in os.read(master, 256).decode('ascii', 'replace'):
                    send(char, shown=False)
                    pending += char
                    if char in 'jrRWJ':
                        print(pending, flush=True)
                        try:
                            reply = unit.command(pending)
                        except (ValueError, IndexError):
                            reply = None
                        pending = ''
                        if reply:
                            send(reply)
            if sys.stdin.fileno() in ready:
                data = os.read(sys.stdin.fileno(), 1024).decode('ascii', 'replace')
                if not data:
                    inputs.remove(sys.stdin.fileno())
                typed += data
                while '\n' in typed:
                    line, typed = typed.split('\n', 1)
                    try:
                        message = unit.console(line.strip())
                    except (ValueError, IndexError):
                        message = None
                        print('not understood: ' + line.strip(), flush=True)
                    if message:
                        send(message)
            if time.monotonic() >= next_status:
                next_status = time.monotonic() + STATUS_PERIOD
                send(unit.status(0))
                send(unit.status(1))
    except KeyboardInterrupt:
        pass
    finally:
        if os.path.islink(path):
            os.remove(path)


if __name__ == '__main__':
    main()
