#!/bin/sh
# Run by Maven in generate-sources. Unpacks the AARs that maven-dependency-plugin copied to target/aar,
# puts their classes into target/classes, and compiles the app's and the libraries' resources with
# Debian's aapt into target/resources.ap_ (read by Robolectric) and R.java for every package.
# Also makes the self-signed certificate of the WordPress stand-in (stubs/hosts names its hosts).
set -e
T=target S= P=
rm -rf $T/r $T/aarx; mkdir -p $T/classes $T/r
for f in $T/aar/*.aar; do
  d=$T/aarx/$(basename $f .aar); mkdir -p $d; unzip -qo $f -d $d; rm $f
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  [ -d $d/res ] && S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
# aapt v1 reads no aapt2-only syntax: <id>, formats on android: attrs, % dimens, forward @id refs,
# <macro>; API 31+ folders name attributes that API-29 framework-res lacks.
cd $T/aarx
rm -rf */res/*-v3[1-9]
find . -path '*/values*/*.xml' | xargs sed -i -e 's/<id name=/<item type="id" name=/g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
  -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
find . -path '*/layout*/*.xml' | xargs sed -i 's/"@id\//"@+id\//g'
sed -n 's#.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1\\([<"]\\)|\2\\1|g#p' */res/values/values.xml > ../macros.sed
grep -rl -e '@macro/' -e '<macro ' . | xargs -r sed -i -f ../macros.sed -e '/<macro /d'
cd ../..
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $S \
  --extra-packages ${P#:} -J $T/r -F $T/resources.ap_
[ -f $T/stub.p12 ] || keytool -genkeypair -alias stub -keyalg RSA -validity 3650 -storetype PKCS12 \
  -keystore $T/stub.p12 -storepass changeit -dname CN=news-portal.example \
  -ext SAN=dns:news-portal.example,dns:portal.example,dns:news-links.example
