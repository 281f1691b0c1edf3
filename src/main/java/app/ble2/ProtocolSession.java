/*
 * Drives one BLE device session: it reassembles incoming frames by channel, runs a handshake that
 * verifies a signed device certificate and derives keys, then exchanges tagged messages and
 * dispatches them by type. Inbound bytes enter handlePacket, which branches on the message type
 * together with the state field (handshake progress) and the phase field (upload progress).
 * Outbound messages go through sendMessage, which appends a 5-byte tag from computeTag;
 * writeFragmented then splits them to the MTU, and writeToTransport lets only one write go out at
 * a time. enqueueMessage and drainQueue keep at most two messages awaiting acknowledgement, and
 * handlers that consume a reply call onAckReceived to release the next one. Device facts are
 * stored on the shared link object, persisted through its database helper and reported to its
 * event sink; cipherKeys must be set before any tagged message is sent or checked.
 */
package app.ble2;

import android.content.ContentValues;

import app.compose.BlockCipherTable;
import app.foreground.BackgroundTask;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.LinkedList;

import javax.crypto.Mac;

// Device session state machine

public final class ProtocolSession {
    /**
     * Shared per-device record; the address, auth material, counters, name, battery data and the
     * host's scheduler, database and adapter are all reached through it.
     */
    public final BleDeviceState link;
    /**
     * Raw frames held because a transport write was already outstanding, kept in write order.
     */
    public final LinkedList outQueue;
    /**
     * Messages not yet sent because two were already unacknowledged; drained first in, first out.
     */
    public final LinkedList sendQueue;
    /**
     * Random per session. Hello (type 0) and confirm (type 8) messages are accepted only if they
     * echo it, and type 2 lists and type 6 rejects are matched against it.
     */
    public final int localId;
    /**
     * Set when a write is handed to the transport; while it is set, writeToTransport queues
     * instead of writing.
     */
    public boolean writeBusy;
    /**
     * Payload collected so far for a multi-frame message, with channel headers stripped; null
     * between messages.
     */
    public byte[] fragBuffer;
    /**
     * Queued messages sent but not yet acknowledged; drainQueue stops sending at 2.
     */
    public int pendingCount;
    /**
     * Handshake state: 0 expects a hello, 1 waits for bonding, 2 has sent the key exchange, 3
     * accepts types 8 and 6, 4 is an open session, 5 re-authenticates on the next hello, 6 waits
     * for the type 4 proof, 7 has failed and 8 has had its timers cancelled.
     */
    public int state;
    /**
     * When true, packets carry no channel header and are neither reassembled nor fragmented.
     */
    public final boolean isPlain;
    public final CallbackHolder transport;

    /**
     * Encryption flag from the accepted certificate, later stored as the link's preference.
     */
    public boolean encrypted;
    /**
     * Channel number (the low 5 header bits) taken from the last accepted hello or confirm and put
     * into every outgoing frame header; it is 0 before that and after authentication.
     */
    public int channel;

    public byte[] challenge;
    /**
     * Counter mixed into the tags of outgoing messages. Each tag computation advances it, so tags
     * must be computed in send order.
     */
    public long rxCounter;
    /**
     * Expanded tag key; computeTag reads indices 0 to 11.
     */
    public int[] cipherKeys;

    /**
     * Counter mixed into the tags checked on incoming messages, advanced on every check, including
     * failed ones.
     */
    public long txCounter;
    /**
     * Random 8 bytes chosen on each accepted hello and sent in the key exchange or proof frame.
     */
    public byte[] nonce;
    /**
     * Digest derived from the shared secret; it keys every MAC computed in the handshake.
     */
    public byte[] linkKey;
    /**
     * Derived from the fresh session secret and sent to the device in the handshake frames.
     */
    public byte[] sessionKey;

    /**
     * Single scheduled callback; checkDeadline replaces it and cancelTimers removes it.
     */
    public Runnable timeoutTask;
    /**
     * Scheduled three hours out when the session is not connected, or after a battery report.
     */
    public TimeoutRunnable refreshTask;
    /**
     * When set, the next name message (type 16 or 17) is answered with the stored name instead of
     * being adopted.
     */
    public boolean nameRequested;
    /**
     * A message fits in one frame when mtu is at least its length plus 4; otherwise each fragment
     * carries mtu - 4 data bytes.
     */
    public int mtu;
    /**
     * Upload progress: 0 waits for link.deadline, 1 has asked for the version (type 5 expected), 2
     * runs the background task, 3 expects a type 18 resume offset, 4 streams chunks and 5 has
     * finished.
     */
    public int phase;

    /**
     * Upload bytes handled as 4-byte words; the offsets below count words, not bytes.
     */
    public byte[] pendingData;
    /**
     * Next word to send.
     */
    public int chunkOffset;

    /**
     * Words the device has confirmed; at most 512 words may be sent beyond it.
     */
    public int ackOffset;
    /**
     * Chooses the connected variant of startup, of the config flags and of the battery handling.
     */
    public boolean connected;

    public ProtocolSession(BleDeviceState link, boolean isPlain, CallbackHolder transport) {
        this.link = link;
        this.outQueue = new LinkedList();
        this.sendQueue = new LinkedList();
        // Drawn fresh for each session, so hellos or rejects carrying another session's id are
        // ignored.
        this.localId = CryptoUtils.random.nextInt();
        this.isPlain = isPlain;
        this.transport = transport;
    }

    /**
     * Queues the opening requests, sends the connection parameters at once and arms the timers.
     * handlePacket calls it again after some time syncs and record batches, so it can run several
     * times in one session.
     */
    public final void startSession() {
        // Asks for sync (control 6) only for device versions 6 and up that have not reported
        // ready; type 25 sets synced.
        if (link.version >= 6 && !link.synced) {
            enqueueMessage(new ControlMessage(6));
        }
        // Without a local name timestamp the device's name is requested; otherwise the stored name
        // and timestamp are pushed to the device.
        if (link.nameTimestamp == 0) {
            enqueueMessage(new ControlMessage(4));
        } else {
            enqueueMessage(new DeviceNameMessage(false, link.name, link.nameTimestamp));
        }

        ConnectionParams params = new ConnectionParams();
        params.minInterval = 80;
        params.maxInterval = 90;
        params.latency = 17;
        params.supervisionTimeout = 800;
        // Sent directly, so it bypasses the two-message window and needs cipherKeys to be set
        // already.
        sendMessage(params);

        // Connected sessions queue control 2; disconnected ones schedule a refresh in 3 * 3600 *
        // 1000 = 10,800,000 ms instead.
        if (connected) {
            enqueueMessage(new ControlMessage(2));
        } else {
            refreshTask = new TimeoutRunnable(this, 2);
            link.host.scheduler.schedule(refreshTask, 3 * 3600 * 1000L);
        }
        // The kind-1 timeout fires immediately when connected and after 30 s otherwise.
        timeoutTask = new TimeoutRunnable(this, 1);
        link.host.scheduler.schedule(timeoutTask, connected ? 0 : 30000);
    }

    /**
     * Produces the 5-byte tag that is appended to a message or checked against it, using a keyed
     * add-rotate-xor permutation that absorbs 16-byte blocks. outgoing selects rxCounter and a 1
     * in word 2, incoming selects txCounter and a 0, so the two directions start from different
     * states.
     */
    public final byte[] computeTag(byte[] message, boolean outgoing) {
        long counter;
        if (outgoing) {
            counter = rxCounter++;
        } else {
            counter = txCounter++;
        }
        int[] keys = cipherKeys;
        BlockCipherTable[] blockTable = CipherMath.tables;
        int dataLen = message.length;
        // Empty input is rejected; every message has at least its type byte.
        if (dataLen == 0) {
            throw new IllegalArgumentException();
        }
        boolean firstBlock = true;
        int length = dataLen;
        int offset = 0;
        int finalFlags = 0;

        // Initial state is the first four key words, with the 64-bit counter split over words 0
        // and 1 (low half, then high half) and the direction in word 2.
        int v0 = keys[0] ^ (int) (counter & 0xFFFFFFFF);
        int v1 = keys[1] ^ (int) (counter >> 32);
        int v2 = keys[2] ^ (outgoing ? 1 : 0);
        int v3 = keys[3];

        // The first pass permutes the keyed state without absorbing data, and each later pass
        // absorbs one block. finalFlags stays 0 until the last block, then selects key words 4-7
        // for a final full block or 8-11 for a padded partial one.
        do {
            if (!firstBlock) {
                // For exactly 16 bytes, pass 2 absorbs them and leaves 0, so flags become 4. For
                // 20 bytes, pass 2 leaves 4 bytes with flags 0, and pass 3 pads them with flags 8,
                // so the output uses key words 8 and 9.
                if (length >= 16) {
                    v0 ^= CipherMath.readWord(offset, message);
                    v1 ^= CipherMath.readWord(offset + 4, message);
                    v2 ^= CipherMath.readWord(offset + 8, message);
                    v3 ^= CipherMath.readWord(offset + 12, message);
                    offset += 16;
                    length -= 16;
                    finalFlags = (length == 0) ? 4 : 0;
                } else {
                    // A 1-15 byte tail is copied into a zeroed block, with a single 1 byte placed
                    // right after it.
                    byte[] block = new byte[16];
                    System.arraycopy(message, offset, block, 0, length);
                    block[length] = 1;
                    v0 ^= CipherMath.readWord(0, block);
                    v1 ^= CipherMath.readWord(4, block);
                    v2 ^= CipherMath.readWord(8, block);
                    v3 ^= CipherMath.readWord(12, block);
                    finalFlags = 8;
                }
                // The last block is whitened with the key words chosen by finalFlags, which
                // separates the full-block ending from the padded one.
                if (finalFlags != 0) {
                    v0 ^= keys[finalFlags];
                    v1 ^= keys[finalFlags + 1];
                    v2 ^= keys[finalFlags + 2];
                    v3 ^= keys[finalFlags + 3];
                }
            }
            firstBlock = false;
            // saved holds word 2 rotated by 16 throughout the rounds and is rotated back
            // afterwards.
            int saved = (v2 >>> 16) | (v2 << 16);

            // Sixteen add-rotate-xor rounds over the four words.
            for (int round = 0; round < 16; ++round) {
                int a = v0 + v1;
                int b = (v1 >>> 27) | (v1 << 5);
                b ^= a;
                int c = ((saved >>> 16) | (saved << 16)) + v3;
                int d = (v3 >>> 24) | (v3 << 8);
                d ^= c;
                saved = c + b;
                v0 = (a >>> 16) | (a << 16);
                v0 += d;
                v1 = (b >>> 25) | (b << 7);
                v1 ^= saved;
                v3 = (d >>> 19) | (d << 13);
                v3 ^= v0;
            }
            v2 = (saved >>> 16) | (saved << 16);
        } while (finalFlags == 0);

        // Output whitening reuses the same key words. Only 5 bytes are kept: out0 in little-endian
        // order and the low byte of out1.
        int out0 = v0 ^ keys[finalFlags];
        int out1 = v1 ^ keys[finalFlags + 1];
        return new byte[]{
                (byte) out0,
                (byte) (out0 >> 8),
                (byte) (out0 >> 16),
                (byte) (out0 >> 24),
                (byte) out1
        };
    }

    /**
     * Works only in phase 0. Once link.deadline has passed, it moves to phase 1 and queues control
     * 3, whose reply is handled as type 5. Before that, it replaces timeoutTask with a kind-0
     * callback due at the deadline; for example, a deadline 600,000 ms ahead is scheduled 600,000
     * ms out.
     */
    public final void checkDeadline() {
        if (phase != 0) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now >= link.deadline) {
            phase = 1;
            enqueueMessage(new ControlMessage(3));
        } else {
            if (timeoutTask != null) {
                link.host.scheduler.cancel(timeoutTask);
            }
            timeoutTask = new TimeoutRunnable(this, 0);
            long delay = link.deadline - now;
            link.host.scheduler.schedule(timeoutTask, delay);
        }
    }

    /**
     * Sets state 8, which no branch of handlePacket acts on, and cancels both callbacks. Nulling
     * them turns repeat calls into no-ops.
     */
    public final void cancelTimers() {
        state = 8;
        if (timeoutTask != null) {
            link.host.scheduler.cancel(timeoutTask);
            timeoutTask = null;
        }
        if (refreshTask != null) {
            link.host.scheduler.cancel(refreshTask);
            refreshTask = null;
        }
    }

    /**
     * Sends words from chunkOffset in messages of at most 30 words, stopping at the end of
     * pendingData or when 512 words are unconfirmed. Example: 1000 words with both offsets at 0
     * give 17 messages of 30 and one of 2, leaving chunkOffset at 512 until a type 19 moves
     * ackOffset. Trailing bytes that don't fill a word are not counted.
     */
    public final void sendPendingChunks() {
        while (true) {
            if (chunkOffset >= pendingData.length / 4 || chunkOffset - ackOffset >= 512) {
                break;
            }
            int slots = pendingData.length / 4 - chunkOffset;
            int count = Math.min(Math.min(slots, 30), 512 - (chunkOffset - ackOffset));
            byte[] chunk = Arrays.copyOfRange(pendingData, chunkOffset * 4, (chunkOffset + count) * 4);
            DataMessage msg = new DataMessage();
            msg.payload = chunk;
            sendMessage(msg);
            chunkOffset += count;
        }
    }

    /**
     * Acts only in state 1, after a hello for a new pairing once the device is bonded. It writes
     * an untagged type-2 frame carrying sessionKey, the nonce, eight zero bits and a 16-byte
     * confirmation MAC over a fixed two-byte label.
     */
    public final void sendKeyExchange() {
        if (state != 1) {
            return;
        }
        Mac mac = CryptoUtils.newMac(linkKey);
        byte[] confirm = Arrays.copyOf(mac.doFinal(new byte[]{65, 84}), 16);
        byte[] key = sessionKey;
        byte[] nonce = this.nonce;
        BitBuffer buf = new BitBuffer();
        byte[] frame = buf.data = new byte[256];
        buf.position = 1;
        buf.writeHeaderByte(2);
        buf.writeBytes(key);
        buf.writeBytes(nonce);
        buf.writeBits(3, 0);
        buf.writeBits(3, 0);
        buf.writeBits(1, 0);
        buf.writeBits(1, 0);
        buf.writeBytes(confirm);
        writeFragmented(Arrays.copyOf(frame, buf.position));
        // cipherKeys come from the first 16 bytes of the link-key MAC of empty input and are set
        // after the untagged frame is written, so the type 1 or 3 reply can be checked in state 2.
        byte[] tagKey = CryptoUtils.newMac(linkKey).doFinal(new byte[0]);
        cipherKeys = CipherMath.expandKey(Arrays.copyOf(tagKey, 16));
        state = 2;
    }

    /**
     * Entry point for each received transport packet. Messages are tried in a fixed order: first
     * the handshake messages valid in particular states, then, for packets on an assigned channel,
     * the state-4 session messages that must carry a valid tag. A MalformedDataException from any
     * parse drops the packet.
     */
    public final void handlePacket(byte[] raw) {
        try {
            int chan;
            if (isPlain) {
                fragBuffer = raw;
                chan = -1;
            } else {
                // Header byte: the low 5 bits are the channel, 0x20 marks a broadcast, and 0x80 is
                // set when more fragments follow, matching writeFragmented.
                if (raw.length < 2) {
                    return;
                }
                byte header = raw[0];
                chan = header & 0x1F;
                boolean isBroadcast = (header & 0x20) != 0;
                boolean isFinal = (header & 0x80) == 0;
                // Accepts packets on channel 0, on this session's channel, or broadcasts;
                // broadcasts only while no channel is assigned.
                if (((chan == 0 || chan == channel) || isBroadcast) && (!isBroadcast || channel == 0)) {
                    if (fragBuffer != null) {
                        // Reassembled messages are capped at 128 bytes, and an oversized one is
                        // discarded whole.
                        if (fragBuffer.length + raw.length - 1 > 128) {
                            fragBuffer = null;
                            return;
                        }
                        fragBuffer = CryptoUtils.concat(fragBuffer, raw, 1);
                    } else {
                        fragBuffer = Arrays.copyOfRange(raw, 1, raw.length);
                    }
                    // Non-final fragments wait in fragBuffer for the rest of the message.
                    if (!isFinal) {
                        return;
                    }
                } else {
                    return;
                }
            }

            byte[] full = fragBuffer;
            // Cleared before parsing, so the next packet starts a new message even if this one
            // throws.
            fragBuffer = null;
            // The first byte is the type. The body is the rest, which for tagged messages ends in
            // the 5-byte tag.
            int msgType = full[0] & 255;
            byte[] body = Arrays.copyOfRange(full, 1, full.length);

            // A type-2 list that contains localId ends the session and asks the transport to
            // reconnect after 30,000 ms.
            if (msgType == 2 && (state == 0 || state == 5 || state == 3)) {
                IntArrayParser parser = new IntArrayParser(body);
                for (int i = 0; i < parser.values.length; ++i) {
                    if (parser.values[i] == localId) {
                        state = 7;
                        link.sink.fail(link, 15, 0);
                        transport.reconnect(30000);
                        return;
                    }
                }
                return;
            }

            // Hello layout: id, 64-byte signature, 6-byte address, one encryption byte, 32-byte
            // ephemeral key, 8-byte challenge and three flags, of which the middle one requires
            // pairing.
            if (msgType == 0 && (state == 0 || state == 5)) {
                BitBuffer buf = new BitBuffer();
                buf.data = body;
                int remoteId = buf.readInt();
                byte[] certSignature = buf.readBytes(64);
                byte[] certSubject = buf.readBytes(6);
                if (buf.position >= buf.data.length) {
                    throw new MalformedDataException();
                }
                boolean certEncrypted = buf.data[buf.position++] != 0;
                byte[] ephemeralKey = buf.readBytes(32);
                byte[] remoteChallenge = buf.readBytes(8);
                buf.readBoolean();
                boolean requirePairing = buf.readBoolean();
                buf.readBoolean();

                // Hellos carrying another session's id are ignored.
                if (localId != remoteId) {
                    return;
                }
                channel = chan;
                // The certificate must name this device's address, and its encryption flag must
                // match any previously stored preference.
                if (CryptoUtils.toAddress(certSubject).equals(link.address)
                        && (link.preferEncrypted == null || link.preferEncrypted == certEncrypted)) {
                    encrypted = certEncrypted;
                    // The signed blob holds 6 address bytes, the flag byte and the 32-byte key, 39
                    // bytes in all. A negative index means no signature verified.
                    byte[] certBlob = new byte[39];
                    System.arraycopy(certSubject, 0, certBlob, 0, 6);
                    certBlob[6] = (byte) (certEncrypted ? 1 : 0);
                    System.arraycopy(ephemeralKey, 0, certBlob, 7, 32);
                    int certIndex = CipherMath.verify(certSignature, certBlob);
                    if (certIndex < 0) {
                        state = 7;
                        link.sink.fail(link, 12, 1);
                        return;
                    }

                    // A fresh 32-byte secret yields sessionKey for the device and, mixed with the
                    // device's ephemeral key, the shared secret.
                    byte[] sessionSecret = new byte[32];
                    SecureRandom random = CryptoUtils.random;
                    random.nextBytes(sessionSecret);
                    sessionKey = CipherMath.prepareKey(sessionSecret);
                    byte[] sharedSecret = CipherMath.mix(ephemeralKey, sessionSecret);
                    nonce = new byte[8];
                    random.nextBytes(nonce);

                    // linkKey digests, in this order, the shared secret, the certificate index
                    // byte, the device challenge, the nonce and one zero byte.
                    byte[] derived = new byte[1];
                    MessageDigest digest = CryptoUtils.newDigest();
                    digest.update(sharedSecret);
                    digest.update((byte) certIndex);
                    digest.update(remoteChallenge);
                    digest.update(nonce);
                    digest.update(derived);
                    linkKey = digest.digest();

                    // State 0 is a new pairing and needs the device's pairing flag; state 5
                    // re-authenticates with the stored auth state.
                    if (state == 0) {
                        if (!requirePairing) {
                            state = 7;
                            link.sink.fail(link, 50, 0);
                            return;
                        }
                        state = 1;
                        // 12 is BluetoothDevice.BOND_BONDED. Unbonded devices are paired through
                        // the transport first, and state stays 1 so the guard in sendKeyExchange
                        // still passes later.
                        if (link.host.adapter.getRemoteDevice(link.address).getBondState() != 12) {
                            transport.pairDevice();
                        } else {
                            sendKeyExchange();
                        }
                    } else {
                        // Re-authentication frame type 4 carries sessionKey, the nonce, the stored
                        // counter and a 16-byte proof MAC over a label, that counter and the
                        // stored token. The device's type 4 reply is then expected in state 6.
                        Mac mac = CryptoUtils.newMac(linkKey);
                        mac.update(new byte[]{80, 84});
                        mac.update(CryptoUtils.toBytes(link.auth.counter));
                        mac.update(link.auth.token);
                        byte[] pt = Arrays.copyOf(mac.doFinal(), 16);
                        byte[] sk = sessionKey;
                        byte[] n = nonce;
                        int counter = link.auth.counter;
                        BitBuffer buf2 = new BitBuffer();
                        byte[] frame = buf2.data = new byte[256];
                        buf2.position = 1;
                        buf2.writeHeaderByte(4);
                        buf2.writeBytes(sk);
                        buf2.writeBytes(n);
                        buf2.writeInt(counter);
                        buf2.writeBytes(pt);
                        writeFragmented(Arrays.copyOf(frame, buf2.position));
                        state = 6;
                    }
                    return;
                } else {
                    state = 7;
                    link.sink.fail(link, 12, 0);
                    return;
                }
            }

            // State 3 accepts a confirm (type 8) or a reject (type 6), on any channel including 0.
            if (state == 3) {
                // At least 17 bytes: an 8-byte nonce, a 4-byte id and the 5-byte tag.
                if (msgType == 8 && body.length >= 17) {
                    BitBuffer buf3 = new BitBuffer();
                    buf3.data = body;
                    byte[] nonce2 = buf3.readBytes(8);
                    int receivedId = buf3.readInt();
                    if (receivedId != localId) {
                        return;
                    }
                    channel = chan;
                    // The IV is 7 bytes of challenge, a zero byte, then the 8-byte device nonce;
                    // encrypting it under the stored token gives the new tag key.
                    byte[] iv = new byte[16];
                    System.arraycopy(challenge, 0, iv, 0, 7);
                    iv[7] = 0;
                    System.arraycopy(nonce2, 0, iv, 8, 8);
                    cipherKeys = CipherMath.expandKey(CipherMath.cipher(iv, CipherMath.expandKey(link.auth.token)));
                    // Tags cover the whole message, type byte included, except its trailing 5 tag
                    // bytes.
                    byte[] msgBody = Arrays.copyOf(full, full.length - 5);
                    byte[] expectedTag = computeTag(msgBody, false);
                    byte[] actualTag = Arrays.copyOfRange(body, body.length - 5, body.length);
                    if (!Arrays.equals(expectedTag, actualTag)) {
                        state = 7;
                        link.sink.fail(link, 13, 0);
                        return;
                    } else {
                        state = 4;
                        sendConfig();
                        return;
                    }
                }
                // A reject for this session writes a fresh type-0 frame. sendDisconnect sets state
                // 0, which is then overwritten with 5 so the next hello takes the
                // re-authentication path.
                if (msgType == 6) {
                    if (0 + 4 > body.length) {
                        throw new MalformedDataException();
                    }
                    // Little-endian 32-bit id; the 4-byte fields further down are decoded the same
                    // way.
                    int rejectId = body[0 + 0] & 255
                            | (body[0 + 1] & 255) << 8
                            | (body[0 + 2] & 255) << 16
                            | (body[0 + 3] & 255) << 24;
                    if (rejectId != localId) {
                        return;
                    }
                    sendDisconnect();
                    state = 5;
                    return;
                }
            }

            // Everything below requires a non-zero channel. In plain mode chan is -1, so this
            // check doesn't stop plain packets.
            if (chan == 0) {
                return;
            }

            // Pairing result type 1, accepted in state 2 with at least 22 body bytes and tagged
            // with the keys set in sendKeyExchange.
            if (msgType == 1 && state == 2 && body.length >= 22) {
                byte[] msgBody = Arrays.copyOf(full, full.length - 5);
                byte[] expectedTag = computeTag(msgBody, false);
                byte[] actualTag = Arrays.copyOfRange(body, body.length - 5, body.length);
                if (!Arrays.equals(expectedTag, actualTag)) {
                    state = 7;
                    link.sink.fail(link, 12, 3);
                    return;
                }
                BitBuffer buf4 = new BitBuffer();
                buf4.data = body;
                boolean alreadyPaired = buf4.readBoolean();
                boolean rejected = buf4.readBoolean();
                buf4.readBits(6);
                byte[] serialBytes = buf4.readBytes(16);
                // A name length outside 0-23 is treated as 0. The name field always takes 23
                // bytes, so the skip lands on the version either way.
                int nameLen = buf4.readUnsignedByte();
                if (nameLen < 0 || nameLen > 23) {
                    nameLen = 0;
                }
                String deviceName = nameLen == 0 ? "" : buf4.readString(nameLen);
                int skip = 23 - nameLen;
                int newPos = buf4.position + skip;
                if (newPos > buf4.data.length) {
                    throw new MalformedDataException();
                }
                buf4.position = newPos;
                int version = buf4.readInt();
                int battRaw = buf4.readShort();
                String serial = buf4.readString(11);

                // A device that is not already paired may reject the pairing; otherwise pairing
                // continues.
                if (!alreadyPaired) {
                    if (rejected) {
                        state = 7;
                        link.sink.fail(link, 10, 0);
                        return;
                    }
                    link.host.getClass();
                }

                // The stored auth state takes its counter from the first 4 bytes of the link-key
                // MAC of empty input and its token from bytes 4-19. sendKeyExchange took
                // cipherKeys from bytes 0-15 of the same output.
                byte[] authData = CryptoUtils.newMac(linkKey).doFinal(new byte[0]);
                int authCounter = CryptoUtils.firstInt(authData);
                byte[] authToken = Arrays.copyOfRange(authData, 4, 20);
                link.hardwareId = CryptoUtils.toHex(serialBytes).toLowerCase();
                link.serial = serial;
                link.version = version;
                link.name = deviceName;
                link.auth = new AuthState(authCounter, authToken);
                link.preferEncrypted = encrypted;
                // The raw battery reading is scaled by 3.6/1024; for example, 853 gives about 3.0
                // V.
                link.batteryVoltage = battRaw * 3.6F / 1024.0F;
                link.batteryTimestamp = System.currentTimeMillis();
                link.host.database.saveDevice(link);
                state = 4;
                sendConfig();
                transport.notifyConnected();
                return;
            }

            // Pairing error: code 1, code 0 and every other code report different fail codes, and
            // the session ends in state 7.
            if (msgType == 3 && state == 2 && body.length >= 1) {
                if (body.length <= 0) {
                    throw new MalformedDataException();
                }
                int errCode = body[0] & 255;
                state = 7;
                if (errCode == 1) {
                    link.sink.fail(link, 50, 0);
                } else if (errCode == 0) {
                    link.sink.fail(link, 12, 2);
                } else {
                    link.sink.fail(link, 18, errCode);
                }
                return;
            }

            // Proof reply in state 6. state becomes 7 before the check, so every outcome ends this
            // handshake.
            if (msgType == 4 && state == 6) {
                if (0 + 16 > body.length) {
                    throw new MalformedDataException();
                }
                byte[] received = Arrays.copyOfRange(body, 0, 0 + 16);
                state = 7;
                Mac mac = CryptoUtils.newMac(linkKey);
                mac.update(new byte[]{80, 84});
                mac.update(CryptoUtils.toBytes(link.auth.counter));
                mac.update(link.auth.token);
                byte[] expected = Arrays.copyOf(mac.doFinal(), 16);
                mac = CryptoUtils.newMac(linkKey);
                mac.update(new byte[0]);
                mac.update(expected);
                // On a match with the link-key MAC of the expected proof, the auth state is
                // dropped, the link is marked authenticated, the channel is reset to 0 and the
                // transport is told to disconnect.
                if (Arrays.equals(Arrays.copyOf(mac.doFinal(), 16), received)) {
                    link.auth = null;
                    link.authenticated = true;
                    channel = 0;
                    transport.finishDisconnect();
                    link.sink.onAuthenticated(link);
                } else {
                    // A reply that matches the alternative label's MAC is not reported; any other
                    // value fails.
                    mac = CryptoUtils.newMac(linkKey);
                    mac.update(new byte[]{69, 88});
                    mac.update(expected);
                    if (!Arrays.equals(Arrays.copyOf(mac.doFinal(), 16), received)) {
                        link.sink.fail(link, 12, 3);
                    }
                }
                return;
            }

            // The remaining types are session messages that need state 4 and room for a tag.
            if (state != 4) {
                return;
            }
            if (body.length < 5) {
                return;
            }
            byte[] msgBody = Arrays.copyOf(full, full.length - 5);
            byte[] expectedTag = computeTag(msgBody, false);
            byte[] actualTag = Arrays.copyOfRange(body, body.length - 5, body.length);
            // A bad tag sends control 0, reports the failure and reconnects after 5000 ms.
            if (!Arrays.equals(expectedTag, actualTag)) {
                sendMessage(new ControlMessage(0));
                state = 7;
                link.sink.fail(link, 14, 0);
                transport.reconnect(5000);
                return;
            }
            // msgData is the body without the trailing tag.
            byte[] msgData = Arrays.copyOf(body, body.length - 5);

            // Time sync. Type 11 carries the same payload, decrypted with the rolling id's bytes;
            // both types release the next queued message.
            if (msgType == 10 || msgType == 11) {
                onAckReceived();
                if (msgType == 11) {
                    byte[] rid = CryptoUtils.toBytes(link.rollingId);
                    msgData = CryptoUtils.decrypt(msgData, rid);
                }
                BitBuffer buf5 = new BitBuffer();
                buf5.data = msgData;
                boolean ackNeeded = buf5.readBoolean();
                // A 47-bit tick count at 32768 ticks per second, converted to ms; for example,
                // 65,536 ticks give 2000 ms.
                long timestamp = buf5.readBits(47) * 1000L / 32768;
                int eventCounter = buf5.readInt();
                int rollingId = buf5.readInt();
                boolean rollingChanged = link.rollingId != rollingId;
                boolean eventChanged = link.eventCounter != eventCounter;
                link.rollingId = rollingId;
                link.eventCounter = eventCounter;
                // An event-counter change alone is persisted as one column. A rolling-id change
                // clears synced, so startSession asks for sync again on versions 6+; it also drops
                // the battery data when connected and notifies the database.
                if (eventChanged && !rollingChanged) {
                    BluetoothDatabaseHelper db = link.host.database;
                    db.getClass();
                    ContentValues values = new ContentValues();
                    values.put("event_counter", link.eventCounter);
                    db.saveValues(link, values);
                } else if (rollingChanged) {
                    link.synced = false;
                    if (connected) {
                        link.batteryVoltage = null;
                        link.batteryTimestamp = null;
                    }
                    link.host.database.onStateChanged(link);
                }
                // A cleared first flag restarts session startup and, after the time-sync report,
                // signals that the records are done.
                if (!ackNeeded) {
                    startSession();
                }
                link.sink.onTimeSync(link, timestamp);
                if (!connected && link.batteryVoltage != null) {
                    link.sink.reportBattery(link, new BatteryLevelEvent(link.batteryVoltage));
                }
                if (!ackNeeded) {
                    link.sink.onRecordsDone(link);
                }
            } else if (msgType == 12) {
                // Record batch: version is the counter of the last record, and earlier records get
                // their counters by walking backwards.
                RecordListParser itemParser = new RecordListParser(msgData);
                int startCounter = itemParser.version;
                TimedRecord[] items = itemParser.records;
                items[items.length - 1].extra = startCounter;
                // Stepping back from counter c: remainder 0 or 2 steps 1; remainder 1 steps 1 only
                // for kind 2 and remainder 3 only for kind 3, otherwise 2. Kind is the low 2 bits,
                // or 0 when bits above 3 are set. Example: 9 then kind 2 gives 8, then 7, then
                // kind 0 gives 5. The local phase shadows the field, and negative counters take
                // the kind-3 test.
                for (int i = items.length - 2; i >= 0; --i) {
                    TimedRecord item = itemParser.records[i];
                    int phase = startCounter % 4;
                    if (phase == 0 || phase == 2) {
                        --startCounter;
                    } else {
                        int kind = item.index;
                        kind &= 3;
                        if (item.index >> 3 != 0) {
                            kind = 0;
                        }
                        if (phase == 1 ? kind != 2 : kind != 3) {
                            startCounter -= 2;
                        } else {
                            --startCounter;
                        }
                    }
                    item.extra = startCounter;
                }

                boolean hasFresh = false;
                boolean hasDone = false;
                for (TimedRecord item : itemParser.records) {
                    link.eventCounter = item.extra;
                    DeviceEventSink sink = link.sink;
                    int packed = item.index;
                    boolean hasWeather = false;
                    boolean hasSpecial = false;
                    boolean hasDerived = false;
                    boolean hasExtra = false;

                    // Bits above the low 3 mark a kind-0 record whose low bits are flags: 4
                    // derived, 2 without 1 weather, 2 with 1 special. Value 7 is kind 3 with the
                    // extra flag; values 0-6 use their low 2 bits.
                    int kind;
                    if (packed >> 3 != 0) {
                        hasDerived = (packed & 4) != 0;
                        hasWeather = (packed & 2) != 0 && (packed & 1) == 0;
                        hasSpecial = (packed & 2) != 0 && (packed & 1) != 0;
                        kind = 0;
                    } else if (packed == 7) {
                        kind = packed & 3;
                        hasExtra = true;
                    } else {
                        kind = packed & 3;
                    }

                    // Each kind reports through a fixed set of sink calls, and the flagged bit
                    // reaches only the calls that the flags select.
                    if (kind == 0) {
                        sink.applyMain(link, item.isValid, item.isFlagged && hasDerived && !hasWeather && !hasSpecial, item.timestamp, true, false);
                        if (!hasDerived) {
                            sink.applyCore(link, item.isValid, item.isFlagged && !hasWeather && !hasSpecial, item.timestamp, true, false);
                            if (hasWeather) {
                                sink.applyExtra(link, item.isValid, false, item.timestamp, true, false, false);
                            }
                        }
                        if (hasWeather) {
                            sink.applyDerived(link, item.isValid, item.isFlagged, item.timestamp, true, false);
                        }
                        if (hasSpecial) {
                            sink.applyDerived(link, item.isValid, false, item.timestamp, false, true);
                            sink.applyExtra(link, item.isValid, item.isFlagged, item.timestamp, false, true, false);
                        }
                    } else if (kind == 1) {
                        sink.applyMain(link, item.isValid, item.isFlagged, item.timestamp, false, true);
                    } else if (kind == 2) {
                        sink.applyDerived(link, item.isValid, false, item.timestamp, true, false);
                        sink.applyExtra(link, item.isValid, item.isFlagged, item.timestamp, true, false, false);
                    } else if (kind == 3) {
                        sink.applyCore(link, item.isValid, item.isFlagged && hasExtra, item.timestamp, false, true);
                        if (!hasExtra) {
                            sink.applyExtra(link, item.isValid, item.isFlagged, item.timestamp, false, false, true);
                        }
                    }
                    // Kind 2, or kind 0 with weather or special, triggers an event-counter message
                    // after the batch.
                    if (kind == 0 && (hasWeather || hasSpecial) || kind == 2) {
                        hasFresh = true;
                    }
                    // Each flagged record reports that records are done, and any flagged record
                    // also restarts startup after the batch.
                    if (item.isFlagged) {
                        link.sink.onRecordsDone(link);
                    }
                    hasDone |= item.isFlagged;
                }

                // Persists the counter of the last record, which equals the batch version.
                BluetoothDatabaseHelper db = link.host.database;
                db.getClass();
                ContentValues values = new ContentValues();
                values.put("event_counter", link.eventCounter);
                db.saveValues(link, values);
                if (hasFresh) {
                    sendMessage(new EventCounterMessage(itemParser.version));
                }
                if (hasDone) {
                    startSession();
                }
            } else if (msgType == 15) {
                // Type 15 is answered directly with control 5, outside the queue.
                sendMessage(new ControlMessage(5));
            } else if (msgType == 5 && msgData.length >= 4 && phase == 1) {
                onAckReceived();
                if (0 + 4 > msgData.length) {
                    throw new MalformedDataException();
                }
                int newVersion = msgData[0 + 0] & 255
                        | (msgData[0 + 1] & 255) << 8
                        | (msgData[0 + 2] & 255) << 16
                        | (msgData[0 + 3] & 255) << 24;
                int oldVersion = link.version;
                if (oldVersion != newVersion) {
                    link.version = newVersion;
                    link.host.database.onLocalIdChanged(link);
                }
                beginSync(oldVersion, newVersion);
            } else if (msgType == 18 && msgData.length >= 4 && phase == 3) {
                onAckReceived();
                if (0 + 4 > msgData.length) {
                    throw new MalformedDataException();
                }
                int result = msgData[0 + 0] & 255
                        | (msgData[0 + 1] & 255) << 8
                        | (msgData[0 + 2] & 255) << 16
                        | (msgData[0 + 3] & 255) << 24;
                // A negative result aborts the upload and retries after 600,000 ms (10 minutes);
                // otherwise streaming resumes from the device's word offset.
                if (result < 0) {
                    phase = 0;
                    link.deadline = System.currentTimeMillis() + 600000;
                    link.host.database.saveTimers(link);
                    checkDeadline();
                } else {
                    chunkOffset = result;
                    ackOffset = result;
                    phase = 4;
                    sendPendingChunks();
                }
            } else if (msgType == 19 && msgData.length >= 4 && phase == 4) {
                if (0 + 4 > msgData.length) {
                    throw new MalformedDataException();
                }
                int newOffset = msgData[0 + 0] & 255
                        | (msgData[0 + 1] & 255) << 8
                        | (msgData[0 + 2] & 255) << 16
                        | (msgData[0 + 3] & 255) << 24;
                // Progress report, which doesn't call onAckReceived. All words confirmed sends
                // control 1 and sets a 5000 ms deadline; an offset of 0 discards the upload and
                // retries after 86,400,000 ms; any other offset slides the window.
                ackOffset = newOffset;
                if (ackOffset == pendingData.length / 4) {
                    sendMessage(new ControlMessage(1));
                    phase = 5;
                    link.deadline = System.currentTimeMillis() + 5000;
                    link.host.database.saveTimers(link);
                } else if (ackOffset == 0) {
                    pendingData = null;
                    System.err.println("Invalid signature");
                    phase = 0;
                    link.deadline = System.currentTimeMillis() + 24 * 3600 * 1000;
                    link.host.database.saveTimers(link);
                    checkDeadline();
                } else {
                    sendPendingChunks();
                }
            } else if (msgType == 20 && msgData.length >= 2) {
                onAckReceived();
                if (0 + 2 > msgData.length) {
                    throw new MalformedDataException();
                }
                // 16-bit little-endian battery reading, scaled as in pairing; a new refresh is
                // then scheduled 3 hours out.
                int batteryRaw = msgData[0 + 0] & 255 | (msgData[0 + 1] & 255) << 8;
                link.batteryVoltage = batteryRaw * 3.6F / 1024.0F;
                link.batteryTimestamp = System.currentTimeMillis();
                link.host.database.onBattery(link);
                link.sink.reportBattery(link, new BatteryLevelEvent(link.batteryVoltage));
                refreshTask = new TimeoutRunnable(this, 2);
                link.host.scheduler.schedule(refreshTask, 3 * 3600 * 1000L);
            } else if (msgType == 17 && msgData.length >= 6) {
                onAckReceived();
                BitBuffer nameBuf = new BitBuffer();
                nameBuf.data = msgData;
                // The first 48 bits are skipped, and the rest is the name.
                nameBuf.readBits(48);
                updateDeviceName(nameBuf.readString(nameBuf.remaining()));
            } else if (msgType == 16 && msgData.length >= 6) {
                onAckReceived();
                BitBuffer nameBuf = new BitBuffer();
                nameBuf.data = msgData;
                nameBuf.readBits(48);
                updateDeviceName(nameBuf.readString(nameBuf.remaining()));
            } else if (msgType == 14) {
                // A name push is adopted only when there is no local name timestamp; the whole
                // payload is the UTF-8 name.
                if (link.nameTimestamp == 0) {
                    int nameOffset = 0;
                    int nameLen = msgData.length - 0;
                    if (nameLen < 0) {
                        throw new MalformedDataException();
                    }
                    if (nameOffset + nameLen > msgData.length) {
                        throw new MalformedDataException();
                    }
                    String name = new String(Arrays.copyOfRange(msgData, nameOffset, nameOffset + nameLen), StandardCharsets.UTF_8);
                    if (!name.equals(link.name)) {
                        link.nameTimestamp = 0;
                        link.name = name;
                        BluetoothDatabaseHelper db = link.host.database;
                        db.getClass();
                        ContentValues values = new ContentValues();
                        values.put("name", link.name);
                        values.put("name_timestamp_utc_ms", link.nameTimestamp);
                        db.saveValues(link, values);
                        link.sink.onNameChanged(link, name);
                    }
                }
            } else if (msgType == 25) {
                // Sync done, so later startSession calls no longer send control 6.
                onAckReceived();
                link.synced = true;
                link.host.database.onReady(link);
            } else if (msgType == 26 && msgData.length >= 1) {
                // Types 26 and 28 consume one byte and release the queue; type 27's payload is
                // read and dropped.
                onAckReceived();
                if (msgData.length <= 0) {
                    throw new MalformedDataException();
                }
                int unused26 = msgData[0];
            } else if (msgType == 27) {
                int skip = msgData.length - 0;
                if (skip < 0) {
                    throw new MalformedDataException();
                }
                if (0 + skip > msgData.length) {
                    throw new MalformedDataException();
                }
                Arrays.copyOfRange(msgData, 0, 0 + skip);
            } else if (msgType == 28 && msgData.length >= 1) {
                onAckReceived();
                if (msgData.length <= 0) {
                    throw new MalformedDataException();
                }
                int unused28 = msgData[0];
            }
        } catch (MalformedDataException e) {
            // ignore
        }
    }

    /**
     * Enters phase 2 and starts a BackgroundTask for newId on its own thread, which runs alongside
     * packet handling. The sink hears of newId only when it changed.
     */
    public final void beginSync(int oldId, int newId) {
        phase = 2;
        (new Thread(new BackgroundTask(this, newId, 2))).start();
        if (oldId != newId) {
            link.sink.onSyncId(link, newId);
        }
    }

    /**
     * With a pending request, the stored name and timestamp are sent back. Otherwise the received
     * name is stored with timestamp 0, and the sink is told only if the name differs; both of
     * those branches persist the name and the timestamp.
     */
    public final void updateDeviceName(String name) {
        if (nameRequested) {
            nameRequested = false;
            enqueueMessage(new DeviceNameMessage(true, link.name, link.nameTimestamp));
        } else if (!name.equals(link.name)) {
            link.nameTimestamp = 0;
            link.name = name;
            BluetoothDatabaseHelper db = link.host.database;
            db.getClass();
            ContentValues values = new ContentValues();
            values.put("name", link.name);
            values.put("name_timestamp_utc_ms", link.nameTimestamp);
            db.saveValues(link, values);
            link.sink.onNameChanged(link, name);
        } else {
            link.nameTimestamp = 0;
            BluetoothDatabaseHelper db = link.host.database;
            db.getClass();
            ContentValues values = new ContentValues();
            values.put("name", link.name);
            values.put("name_timestamp_utc_ms", link.nameTimestamp);
            db.saveValues(link, values);
        }
    }

    /**
     * One acknowledgement frees a slot in the two-message window.
     */
    public final void onAckReceived() {
        --pendingCount;
        drainQueue();
    }

    /**
     * Untagged type-0 frame carrying localId; resets state to 0.
     */
    public final void sendDisconnect() {
        BitBuffer buf = new BitBuffer();
        byte[] frame = buf.data = new byte[256];
        buf.position = 1;
        buf.writeHeaderByte(0);
        buf.writeInt(localId);
        writeFragmented(Arrays.copyOf(frame, buf.position));
        state = 0;
    }

    /**
     * Feature mask 511 sets the low 9 bits and extendedMask 1048575 the low 20; extraFlags 31 sets
     * the low 5 bits only when connected.
     */
    public final void sendConfig() {
        ConfigMessage config = new ConfigMessage();
        config.sessionId = link.rollingId;
        config.eventCounter = link.eventCounter;
        config.featureMask = 511;
        config.extraFlags = connected ? 31 : 0;
        config.extendedMask = 1048575;
        enqueueMessage(config);
    }

    /**
     * Prefixes the channel byte. Fragments carry mtu - 4 data bytes, with 0x80 set on all but the
     * last; for example, mtu 23 and 40 bytes give frames of 19, 19 and 2 data bytes, with the flag
     * on the first two.
     */
    public final void writeFragmented(byte[] data) {
        if (isPlain) {
            writeToTransport(data);
            return;
        }
        if (mtu >= data.length + 4) {
            byte[] frame = new byte[data.length + 1];
            frame[0] = (byte) channel;
            System.arraycopy(data, 0, frame, 1, data.length);
            writeToTransport(frame);
        } else {
            int offset = 0;
            while (offset < data.length) {
                int chunkSize = mtu - 4;
                int len = Math.min(chunkSize, data.length - offset);
                byte[] frame = new byte[len + 1];
                int moreFlag = (mtu + offset - 4) < data.length ? 128 : 0;
                frame[0] = (byte) (channel | moreFlag);
                System.arraycopy(data, offset, frame, 1, len);
                writeToTransport(frame);
                offset += chunkSize;
            }
        }
    }

    /**
     * Encodes the message, appends a 5-byte tag over everything encoded and writes at once,
     * bypassing the queue window; each call advances rxCounter.
     */
    public final void sendMessage(OutgoingMessage msg) {
        BitBuffer buf = new BitBuffer();
        byte[] frame = buf.data = new byte[256];
        buf.position = 1;
        msg.encode(buf);
        byte[] payload = Arrays.copyOf(frame, buf.position);
        byte[] tag = computeTag(payload, true);
        payload = CryptoUtils.concat(payload, tag, 0);
        writeFragmented(payload);
    }

    public final void enqueueMessage(OutgoingMessage msg) {
        sendQueue.add(msg);
        drainQueue();
    }

    /**
     * Sends the oldest message first while fewer than 2 are unacknowledged.
     */
    public final void drainQueue() {
        while (!sendQueue.isEmpty() && pendingCount < 2) {
            int idx = 0;
            sendMessage((OutgoingMessage) sendQueue.remove(idx));
            ++pendingCount;
        }
    }

    /**
     * Only one write goes to the transport at a time; later frames queue in order in outQueue.
     */
    public final void writeToTransport(byte[] data) {
        if (!writeBusy) {
            writeBusy = true;
            transport.sendBytes(data);
        } else {
            outQueue.add(data);
        }
    }
}
