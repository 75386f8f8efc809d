package com.cydalin.network.bean;

/**
 * A short-lived credential for the object store: the files go to endpoint/bucket/upload_dir...
 */
public class OssCredentialBean {
    public String access_key_id;
    public String access_key_secret;
    public String security_token;
    /** Seconds since the epoch. */
    public long expiration;
    public String endpoint;
    public String bucket;
    public String region;
    public String upload_dir;

    @Override
    public String toString() {
        return "OssCredentialBean{" +
                "access_key_id='" + access_key_id + '\'' +
                ", expiration=" + expiration +
                ", endpoint='" + endpoint + '\'' +
                ", bucket='" + bucket + '\'' +
                ", region='" + region + '\'' +
                ", upload_dir='" + upload_dir + '\'' +
                '}';
    }
}
