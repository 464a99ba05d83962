#!/usr/bin/perl
# Rewrites one unpacked AAR's res/ folder into what Debian's aapt (API 29) reads (BUILD.md, "Resources and R").
use strict; use warnings;
use File::Find;
my $res = shift;
my (@values, @others);
find(sub { return unless /\.xml$/; ($File::Find::dir =~ m{/values[^/]*$} ? push @values, $File::Find::name : push @others, $File::Find::name) }, $res);

sub slurp { local $/; open my $f, '<', $_[0] or die "$_[0]: $!"; my $s = <$f>; close $f; $s }
sub spit { open my $f, '>', $_[0] or die "$_[0]: $!"; print $f $_[1]; close $f }

# Material's <macro> values are inlined where they are used.
my %macro;
for my $file (@values) {
  my $s = slurp($file);
  while ($s =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g) { $macro{$1} = $2 }
}
for my $file (@values) {
  my $s = slurp($file); my $orig = $s;
  $s =~ s/\s*<macro name="[^"]+">[^<]*<\/macro>//g;
  $s =~ s/\@macro\/([\w.]+)/exists $macro{$1} ? $macro{$1} : "\@macro\/$1"/ge;
  $s =~ s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
  $s =~ s/<dimen name="([^"]+)">([^<]*%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
  $s =~ s{(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)}{
    my ($open, $body, $close) = ($1, $2, $3); my %seen;
    $body =~ s{\s*<attr\b([^>]*?)(/>|>.*?</attr>)}{
      my ($attrs, $rest) = ($1, $2); my ($name) = $attrs =~ /name="([^"]+)"/;
      if ($name eq 'android:lStar') { $name = 'lStar'; $attrs = q( name="lStar" format="float"); }
      if ($seen{$name}++) { '' }
      else { $attrs =~ s/\s+format="[^"]*"// if $name =~ /^android:/; "\n    <attr$attrs$rest" }
    }gse;
    "$open$body$close"
  }gse;
  spit($file, $s) if $s ne $orig;
}
for my $file (@others) {
  my $s = slurp($file); my $orig = $s;
  $s =~ s/\@macro\/([\w.]+)/exists $macro{$1} ? $macro{$1} : "\@macro\/$1"/ge;
  $s =~ s/="\@id\//="\@+id\//g;
  $s =~ s/\s+android:lStar="[^"]*"//g;
  spit($file, $s) if $s ne $orig;
}
