#!/bin/sh
# Run by the build: unpacks the AARs' classes, makes androidx.appcompat.R (AppCompat reads its
# R.drawable fields) and links the app's resources for Robolectric.
set -e
mkdir -p target/classes target/gen/androidx/appcompat
for aar in target/aar/*.aar; do
  unzip -qo "$aar" classes.jar -d target/gen
  unzip -qo target/gen/classes.jar -d target/classes
done
{
  echo 'package androidx.appcompat; public final class R { public static final class drawable {'
  unzip -p target/aar/appcompat.aar R.txt | awk '$1 == "int" && $2 == "drawable" { print "public static int " $3 " = " $4 ";" }'
  echo '} }'
} > target/gen/androidx/appcompat/R.java
javac -d target/classes target/gen/androidx/appcompat/R.java
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
