#!/bin/bash
# Fetches the AARs of ../shared/aars.txt once, unzips their classes, and has aapt build R and target/resources.ap_.
set -e
cd "$(dirname "$0")"
A=target/aars
mkdir -p target/classes target/r
if [ ! -d $A ]; then
  for a in $(cat ../shared/aars.txt); do
    mvn -q -B dependency:copy -Dartifact=$a:aar -DoutputDirectory=$A.tmp
  done
  for f in $A.tmp/*.aar; do unzip -qo $f -d ${f%.aar}; rm $f; done
  mv $A.tmp $A
fi
S=; P=
for d in $A/*; do
  unzip -qo $d/classes.jar -d target/classes
  [ -d $d/res ] && S="$S -S $d/res"
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:} -J target/r -F target/resources.ap_
javac -d target/classes $(find target/r -name R.java)
