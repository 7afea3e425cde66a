// Stand-in for the Firebase Dynamic Links SDK (not served here): a long link and the builders the app uses.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Random;

/**
 * Links are made offline: the iOS, navigation and social parameters are ignored, the long link
 * carries only the "link" parameter, and a short link gets a local eight-letter code rather than
 * one from the Dynamic Links service.
 */
public class DynamicLink {
    private final Uri uri;

    private DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static class Builder {
        private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        private static final Random random = new Random();
        private final FirebaseDynamicLinks links;
        private Uri link;
        private String domainUriPrefix;
        private Uri longLink;

        Builder(FirebaseDynamicLinks links) {
            this.links = links;
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setIosParameters(IosParameters parameters) {
            return this;
        }

        public Builder setNavigationInfoParameters(NavigationInfoParameters parameters) {
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            return this;
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        /** The prefix, with the link as its "link" query parameter. */
        public DynamicLink buildDynamicLink() {
            return new DynamicLink(Uri.parse(domainUriPrefix + "/").buildUpon()
                    .appendQueryParameter("link", link.toString()).build());
        }

        /** scheme://host/ of the long link plus a code of letters, remembered against its "link" parameter. */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            Uri source = longLink != null ? longLink : buildDynamicLink().getUri();
            String deepLink = source.getQueryParameter("link");
            if (deepLink == null) {
                return Tasks.forException(new IllegalArgumentException("No link parameter in " + source));
            }
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 8; i++) code.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
            final Uri shortLink = Uri.parse(source.getScheme() + "://" + source.getHost() + "/" + code);
            // The mapping lives only in this process's FirebaseDynamicLinks, so only its
            // getDynamicLink can resolve the short link.
            links.deepLinks.put(shortLink.toString(), Uri.parse(deepLink));
            return Tasks.forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return shortLink;
                }

                @Override
                public Uri getPreviewLink() {
                    return shortLink.buildUpon().appendQueryParameter("d", "1").build();
                }
            });
        }
    }

    public static class IosParameters {
        public static class Builder {
            public Builder(String bundleId) {
            }

            public Builder setFallbackUrl(Uri fallbackUrl) {
                return this;
            }

            public IosParameters build() {
                return new IosParameters();
            }
        }
    }

    public static class NavigationInfoParameters {
        public static class Builder {
            public Builder setForcedRedirectEnabled(boolean forcedRedirectEnabled) {
                return this;
            }

            public NavigationInfoParameters build() {
                return new NavigationInfoParameters();
            }
        }
    }

    public static class SocialMetaTagParameters {
        public static class Builder {
            public Builder setTitle(String title) {
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                return this;
            }

            public Builder setDescription(String description) {
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters();
            }
        }
    }
}
