package com.cydalin.network;

import androidx.annotation.NonNull;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;

/**
 * The system resolver with a memory of the last good answer per host: when a lookup fails, the
 * addresses found before are used.
 */
public class HttpDns implements Dns {
    private final ConcurrentHashMap<String, List<InetAddress>> cache = new ConcurrentHashMap<>();

    @NonNull
    @Override
    public List<InetAddress> lookup(@NonNull String hostname) throws UnknownHostException {
        try {
            List<InetAddress> addresses = Dns.SYSTEM.lookup(hostname);
            cache.put(hostname, addresses);
            return addresses;
        } catch (UnknownHostException e) {
            List<InetAddress> known = cache.get(hostname);
            if (known != null) {
                return known;
            }
            throw e;
        }
    }
}
