#!/bin/sh
set -e
C=node_modules/@capacitor/android/capacitor/src/main T=target
npm ci -s; mvn -q dependency:copy-dependencies -DoutputDirectory=$T/dep
mkdir -p $T/classes $T/gen; R="-R $T/cap.zip -R $T/app.zip" P=com.getcapacitor.android
aapt2 compile --dir $C/res -o $T/cap.zip; aapt2 compile --dir src/main/res -o $T/app.zip
for a in $T/dep/*.aar; do d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d $T/classes
[ -d $d/res ] && aapt2 compile --dir $d/res -o $d.zip && R="-R $d.zip $R" && P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml); done
# keep R.java's ids
awk '/ class /{t=$5} / = /{n=$4; if(t=="style")gsub("_",".",n); printf "com.obvavik.planxtur:%s/%s = 0x%x\n",t,n,$6}' src/main/java/com/obvavik/planxtur/R.java >$T/ids
aapt2 link -I $T/dep/android-all-14-robolectric-10818077.jar --manifest src/main/AndroidManifest.xml $R --auto-add-overlay --stable-ids $T/ids -A src/main/assets -A $C/assets -o $T/app.apk --java $T/gen --extra-packages $P
rm $T/gen/com/obvavik/planxtur/R.java
javac -nowarn -d $T/classes -cp "$T/classes:$T/dep/*" $(find $T/gen $C/java -name '*.java')
mvn -q test "$@"
