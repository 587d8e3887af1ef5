#!/bin/bash
# Usage: build/protoc.sh <protoc-2.5.0 executable> <output dir>
# Generates Java from src/main/proto/*.proto with protoc 2.5.0, then adjusts the outer classes so
# that the split-out assigners, enum lite maps and parsers in src/main/java are used.
set -euo pipefail

if [ $# -ne 2 ]; then
  echo "usage: $0 <protoc executable> <output dir>" >&2
  exit 2
fi
protoc=$1
case $protoc in /*) ;; */*) protoc=$PWD/$protoc ;; esac
out=$2
root=$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)
protos="message.proto data.proto status.proto update.proto trans.proto addressbook.proto"

mkdir -p "$out"
out=$(cd "$out" && pwd)
run=("$protoc")
if [ "$(uname -m)" = aarch64 ]; then
  run=(qemu-x86_64 /usr/x86_64-linux-gnu/lib/ld-linux-x86-64.so.2
       --library-path /usr/x86_64-linux-gnu/lib "$protoc")
fi
(cd "$root/src/main/proto" && "${run[@]}" --proto_path=. --java_out="$out" $protos)

# adjust <file> <assigner class> <Enum=LiteMap ...>
adjust() {
  local file=$1 assigner=$2
  shift 2
  ASSIGNER=$assigner MAPS="$*" perl -0777 -i -pe '
    # descriptor and internal_static_* fields: package-private static
    s/\bprivate static(\s+com\.google\.protobuf\.Descriptors\.FileDescriptor\s+descriptor;)/static$1/g;
    s/\bprivate static(\s+com\.google\.protobuf\.(?:Descriptors\.Descriptor|GeneratedMessage\.FieldAccessorTable)\s+internal_static_)/static$1/g;
    # anonymous descriptor assigner -> split-out class
    s/new com\.google\.protobuf\.Descriptors\.FileDescriptor\.InternalDescriptorAssigner\(\) \{.*?\n\s*\};/new $ENV{ASSIGNER}();/s;
    # anonymous enum maps -> split-out classes
    for my $m (split " ", $ENV{MAPS}) {
      my ($enum, $cls) = split /=/, $m;
      s/(internalValueMap =\s+)new com\.google\.protobuf\.Internal\.EnumLiteMap<\Q$enum\E>\(\) \{.*?\n\s*\};/$1new $cls();/s;
    }
    die "InternalDescriptorAssigner not replaced\n" unless /new \Q$ENV{ASSIGNER}\E\(\);/;
    die "private descriptor field left\n" if /private static\s+com\.google\.protobuf\.(?:Descriptors\.(?:File)?Descriptor|GeneratedMessage\.FieldAccessorTable)\s+(?:descriptor|internal_static_)/;
    for my $m (split " ", $ENV{MAPS}) {
      my ($enum, $cls) = split /=/, $m;
      die "$cls not used\n" unless /internalValueMap =\s+new \Q$cls\E\(\);/;
    }
  ' "$file"
}

mod=$out/com/solderia/logic/module
adjust "$mod/Message.java" MessageDescriptorAssigner \
  MessageType=MessageTypeLiteMap ContentType=ContentTypeLiteMap VerifyType=VerifyTypeLiteMap \
  NotifyType=NotifyTypeLiteMap MsgCommand=MsgCommandLiteMap
adjust "$mod/Status.java" StatusDescriptorAssigner EStatus=EStatusEnumLiteMap Cmd=CmdEnumLiteMap
adjust "$mod/Data.java" DataDescriptorAssigner

tut=$out/com/example/tutorial/AddressBookProtos.java
adjust "$tut" AddressBookDescriptorAssigner PhoneType=PhoneTypeLiteMap
perl -0777 -i -pe '
  # field names used by AddressBookDescriptorAssigner
  s/\binternal_static_(?:tutorial_)?Person_PhoneNumber_(descriptor|fieldAccessorTable)\b/"phoneNumber" . ucfirst($1)/ge;
  s/\binternal_static_(?:tutorial_)?Person_(descriptor|fieldAccessorTable)\b/"person" . ucfirst($1)/ge;
  s/\binternal_static_(?:tutorial_)?AddressBook_(descriptor|fieldAccessorTable)\b/"addressBook" . ucfirst($1)/ge;
  for my $m (qw(Person PhoneNumber AddressBook)) {
    # package-private stream constructor for the split-out parsers
    s/private (\Q$m\E\(\s+com\.google\.protobuf\.CodedInputStream input,\s+com\.google\.protobuf\.ExtensionRegistryLite extensionRegistry)\)/$1, byte unused)/;
    s/(Parser<\Q$m\E> PARSER =\s+)new com\.google\.protobuf\.AbstractParser<\Q$m\E>\(\) \{.*?\n\s*\};/$1new ${m}Parser();/s;
    die "$m constructor not adjusted\n" unless /\n\s+\Q$m\E\(\s+com\.google\.protobuf\.CodedInputStream input,\s+com\.google\.protobuf\.ExtensionRegistryLite extensionRegistry, byte unused\)/;
    die "$m PARSER not adjusted\n" unless /PARSER =\s+new \Q$m\EParser\(\);/;
  }
  die "internal_static_ name left\n" if /internal_static_/;
' "$tut"
