/*
 * Field names are the JSON keys of the ticket, and the nested Via, Source and From objects produce
 * the via.source.from path.
 */
package com.cydalin.network.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A support ticket as postFeedback sends it.
 */
public class FeedbackBean {
    public String title;
    public String contents;
    public String email;
    public int product_id;
    public String product_version;
    /**
     * The lists and the via chain start non-null so they can be filled without null checks;
     * attachment starts null.
     */
    public List<FeedbackField> custom_fields = new ArrayList<>();
    public Via via = new Via();
    public List<Attachment> attachment;

    public static class FeedbackField {
        public long id;
        public String value;
    }

    public static class Via {
        public Source source = new Source();
    }

    public static class Source {
        public From from = new From();
    }

    public static class From {
        public int product_id;
        public String product_version;
    }

    public static class Attachment {
        public String path;
        public String bucket;
        public String file_name;
        public long file_size;
        public String region;
        public String file_type;
    }
}
