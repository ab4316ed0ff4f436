/*
 * Holds one process-wide bucket id and group, which update sets together when the remote config
 * arrives; until then the id is 0 and the group is empty.
 */
package com.obraren.tool.bucket;

/**
 * The A/B bucket and group that the remote config carries.
 */
public final class BucketManager {
    private static final BucketManager INSTANCE = new BucketManager();
    private int bucketId;
    private String group = "";

    public static BucketManager getInstance() {
        return INSTANCE;
    }

    public static int getBucketId() {
        return INSTANCE.bucketId;
    }

    public String getGroup() {
        return group;
    }

    public void update(int bucketId, String group) {
        this.bucketId = bucketId;
        this.group = group;
    }
}
